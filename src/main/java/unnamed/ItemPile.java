/*
 * A walkable map tile holding a list of dropped items, drawn with one sprite shared by every pile.
 * `addItem` places the pile on the map the first time it gains an item. `removeItem` and `update`
 * take it off the map once the list is empty. Running it as a `Task` opens a `ChestScreen` on the
 * pile.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemPile extends BlockingTile implements Task {

    /**
     * Static, so the image path given to the first pile created sets the sprite for all later
     * piles.
     */
    private static ImageSprite sprite;
    public Vector items = new Vector();
    private int mapX;
    private int mapY;

    public ItemPile(String imagePath, int x, int y) {
        if (this.items.isEmpty()) {
            Game.getInstance().dungeon.map.removeObject(this.mapX, this.mapY, this);
        }
        this.name = "Items";
        this.walkable = true;
        this.mapX = x;
        this.mapY = y;
        if (ItemPile.sprite == null) {
            ItemPile.sprite = new ImageSprite(imagePath, 40);
        }
    }

    public final void draw(Graphics g, int x, int y) {
        sprite.draw(g, x, y);
    }

    public final void addItem(Item i) {
        this.items.addElement(i);
        // The `hasObject` check keeps a pile from being added twice to the same cell when it gains
        // more items.
        if (!Game.getInstance().dungeon.map.hasObject(this.mapX, this.mapY, this)) {
            Creature player = Game.getInstance().player;
            // keep the player drawn above the pile when standing on it
            if (player.x == this.mapX && player.y == this.mapY) {
                // Objects added later seem to be stacked above earlier ones, so the player is
                // taken off and re-added after the pile.
                Game.getInstance().dungeon.map.removeObject(this.mapX, this.mapY, player);
                Game.getInstance().dungeon.map.addObject(this.mapX, this.mapY, this);
                Game.getInstance().dungeon.map.addObject(this.mapX, this.mapY, player);
            } else {
                Game.getInstance().dungeon.map.addObject(this.mapX, this.mapY, this);
            }
        }
    }

    public final void removeItem(Item i) {
        this.items.removeElement(i);
        // Emptying the pile through this method is what removes it from the map.
        if (this.items.isEmpty()) {
            Game.getInstance().dungeon.map.removeObject(this.mapX, this.mapY, this);
        }
    }

    public final void update() {
        if (this.items.isEmpty()) {
            Game.getInstance().dungeon.map.removeObject(this.mapX, this.mapY, this);
        }
    }

    public final boolean isOpen() {
        return true;
    }

    public final void execute() {
        GameManager.getInstance().push(new ChestScreen(this));
    }
}
