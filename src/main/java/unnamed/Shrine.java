/*
 * A walkable shrine that can be used once. Its first `execute` sets stat 5 and stat 9 as the
 * existing comment describes and marks the shrine spent. Later calls do nothing. The drawn sprite
 * switches from `openSprite` to `closedSprite` when it is spent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Shrine extends BlockingTile implements Task {

    private ImageSprite openSprite;
    private ImageSprite closedSprite;
    /**
     * Cleared on first use, which makes `execute` one-shot and switches the sprite in `draw`.
     */
    private boolean intact = true;

    public Shrine(ImageSprite openSprite, ImageSprite closedSprite) {
        this.openSprite = openSprite;
        this.closedSprite = closedSprite;
        this.name = "Shrine";
        this.solid = false;
        this.walkable = true;
    }

    public final void draw(Graphics g, int x, int y) {
        if (this.intact) {
            this.openSprite.draw(g, x, y);
        } else {
            this.closedSprite.draw(g, x, y);
        }
    }

    public final void execute() {
        if (this.intact) {
            this.intact = false;
            // refill stat 5 from stat 6 and stat 9 from stat 10
            Game.getInstance().player.stats.setStat(5, Game.getInstance().player.stats.getStat(6));
            Game.getInstance().player.stats.setStat(9, Game.getInstance().player.stats.getStat(10));
        }
    }
}
