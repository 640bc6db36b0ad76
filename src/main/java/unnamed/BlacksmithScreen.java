package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The Blacksmith in the village: sells weapons and armour made for the hero's level and buys the
 * hero's items, both at ItemGenerator's value in gold, after a "Yes"/"No" confirmation.
 */
public final class BlacksmithScreen extends GameScreen implements ConfirmListener {

    private Image villageImage;
    private Menu menu;
    /** The goods on offer, made once per visit. */
    private Vector stock = new Vector();
    /** The items listed after "Back" and a spacer; null while the Buy/Sell menu shows. */
    private Vector items;
    private Item selected;

    public BlacksmithScreen() {
        // The stock is pitched at the hero's average stat when the screen is built; later level
        // changes leave it as is.
        int level = Difficulty.averageStat(Game.getInstance().player);
        ItemGenerator generator = ItemGenerator.getInstance();
        stock.addElement(generator.createMeleeWeapon(level));
        stock.addElement(generator.createMeleeWeapon(level));
        stock.addElement(generator.createRangedWeapon(level));
        stock.addElement(generator.createItem(2, level));
        stock.addElement(generator.createItem(2, level));
    }

    public void render(Graphics g, boolean front) {
        if (front) {
            g.setColor(0);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            g.drawImage(villageImage, canvas.getWidth()/2, 5, Graphics.TOP | Graphics.HCENTER);
            menu.paint(g);
        }
    }

    public void setActive(boolean status) {}

    public void init() {
        // The menu starts at y 27, below the village picture drawn at y 5, and must exist before
        // showItems runs.
        menu = new Menu(5, 27, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.alignment = 1;
        menu.drawBorder = true;
        menu.highlightSelected = true;
        menu.drawHighlight = true;
        showItems(null);
        try {
            villageImage = Image.createImage("/village.png");
        } catch (IOException e) {
        }
    }

    public void dispose() {
        villageImage = null;
        menu = null;
    }

    public void update() {
        Input.poll(canvas);
        // Only one key is acted on per frame: FIRE wins over UP, and UP over DOWN.
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            String str = menu.getSelected();
            // From an item list, "Back" returns to Buy/Sell; only from Buy/Sell does it leave the
            // screen.
            if (str.equals("Back")) {
                if (items == null) {
                    GameManager.getInstance().pop();
                } else {
                    showItems(null);
                }
            } else if (items == null) {
                // Sell lists the inventory's own Vector, so a sale removes the entry from the very
                // list shown.
                showItems(str.equals("Buy") ? stock : Game.getInstance().player.inventory.items);
            } else {
                // the first two menu entries are "Back" and a separator
                selected = (Item) items.elementAt(menu.getSelectedIndex() - 2);
                // This is an identity test: only the stock Vector means buying, any other list
                // means selling.
                String key = items == stock ? "Buy" : "Sell";
                TextScreen ts = new TextScreen(key, "Yes", "No");
                ts.addLine(key + " " + selected.name + " for " + ItemGenerator.getValue(selected) + " gold?");
                ts.addLine("Your gold : " + Game.getInstance().player.gold);
                ts.listener = this;
                GameManager.getInstance().push(ts);
            }
        } else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            menu.moveUp();
        } else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.moveDown();
        }
        Input.clear();
    }

    /**
     * Runs when a confirmation is accepted; the string received is the dialog's key, "Buy" or
     * "Sell".
     */
    public void confirmed(String str) {
        // Any key other than "Buy" is treated as a sale.
        if (str.equals("Buy")) {
            buy(selected);
        } else {
            sell(selected);
        }
        // Showing the same list again drops a bought or sold item and shows current prices.
        showItems(items);
    }

    /** Pays the item's value from the hero's gold and puts it in the inventory, or says why not. */
    void buy(Item item) {
        Hero p = Game.getInstance().player;
        int cost = ItemGenerator.getValue(item);
        if (p.gold < cost) {
            say("You don't have enough gold.");
        } else if (!p.inventory.add(item)) {
            say("You don't have room in your inventory.");
        } else {
            // Gold is taken only after the inventory accepted the item, so a full inventory costs
            // nothing.
            p.gold -= cost;
            // Removing the item from stock keeps the same object from being bought twice.
            stock.removeElement(item);
        }
    }

    /** Takes the item out of the inventory, unequipped first, for its value in gold. */
    void sell(Item item) {
        Hero p = Game.getInstance().player;
        if (item instanceof Equippable) {
            p.equipment.unequip((Equippable) item, p.stats);
        }
        p.inventory.remove(item);
        p.gold += ItemGenerator.getValue(item);
    }

    private static void say(String msg) {
        MessageLog log = new MessageLog();
        log.add(msg);
        log.duration = 2;
        GameManager.getInstance().push(log);
    }

    /**
     * Lists "Back", a separator and one line per item with its price; with null, the Buy and Sell
     * choices instead.
     */
    private void showItems(Vector list) {
        items = list;
        menu.clear();
        menu.addLine("Back");
        menu.addLine(null);
        if (list == null) {
            menu.addLine("Buy");
            menu.addLine("Sell");
        } else {
            for (int i = 0; i < list.size(); i++) {
                Item item = (Item) list.elementAt(i);
                menu.addLine(item.name + " : " + ItemGenerator.getValue(item) + " gold");
            }
        }
    }
}
