/*
 * Lets the player assign weapons from the inventory to two quick slots through a single reused
 * `Menu`. `state` picks which list the menu shows. State 0 is the slot list, 1 the options for a
 * filled slot, and 2 the weapon list for an empty slot. Each FIRE press reads the selected index,
 * acts on the player's `Equipment` and rebuilds the menu for the next state. `slot` remembers
 * which slot (1 or 2) the choice applies to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class ItemSlotScreen extends GameScreen {

    private Menu menu;
    private int state = 0;
    /**
     * Set whenever a slot line is picked in state 0 and read in states 1 and 2.
     */
    private int slot = 1;

    public final void render(Graphics g, boolean b) {
        if (b) {
            this.menu.paint(g);
        }
    }

    public final void setActive(boolean b) {
    }

    public final void update() {
        Input.poll(this.canvas);
        // Each state reads the selected index against the line order its own build method created,
        // so these index checks must change along with those methods.
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            final int v = this.menu.getSelectedIndex();
            if (this.state == 0) {
                // Slot-list lines are 0 Back, 1 blank, 2 Slot 1 and 3 Slot 2, so index 2 means
                // slot 1 and any other non-zero index is treated as slot 2.
                if (v == 0) {
                    GameManager.getInstance().pop();
                } else {
                    Equipment e = Game.getInstance().player.equipment;
                    if (v - 2 == 0) {
                        this.slot = 1;
                        // An empty slot goes straight to the weapon list; a filled slot first
                        // offers Remove or View.
                        if (e.quickSlot1 == null) {
                            this.state = 2;
                            buildItemList();
                        } else {
                            this.state = 1;
                            buildItemOptions();
                        }
                    } else {
                        this.slot = 2;
                        if (e.quickSlot2 == null) {
                            this.state = 2;
                            buildItemList();
                        } else {
                            this.state = 1;
                            buildItemOptions();
                        }
                    }
                }
            } else if (this.state == 1) {
                // Option lines are 0 Back, 1 blank, 2 Remove Item and 3 View Item; the final else
                // handles View.
                if (v == 0) {
                    this.state = 0;
                    refreshSlots();
                } else if (v == 2) {
                    Equipment e = Game.getInstance().player.equipment;
                    if (this.slot == 1) {
                        e.quickSlot1 = null;
                    } else {
                        e.quickSlot2 = null;
                    }
                    this.state = 0;
                    refreshSlots();
                } else {
                    // The slot list is rebuilt before the info screen is pushed, so popping back
                    // lands on the slot list.
                    this.state = 0;
                    refreshSlots();
                    Equipment e = Game.getInstance().player.equipment;
                    if (this.slot == 1) {
                        GameManager.getInstance().push(new ItemInfoScreen(e.quickSlot1));
                    } else {
                        GameManager.getInstance().push(new ItemInfoScreen(e.quickSlot2));
                    }
                }
            } else if (this.state == 2) {
                // Picking Back (index 0) leaves the slot unchanged. Otherwise the index is mapped
                // back to a weapon by repeating the filter from `buildItemList`.
                if (v != 0) {
                    // The weapon list starts after "Back" and a blank line, so menu index 2 is the
                    // first listed weapon.
                    int choice = v - 2;
                    int i = 0;
                    Weapon selected = null;
                    final Vector items = Game.getInstance().player.inventory.items;
                    if (items.size() != 0) {
                        int count = 0;
                        Item item;
                        // Counts only items that pass the same filter as `buildItemList`, so
                        // `count` matches the menu order. Example: inventory [potion, sword,
                        // unidentified artifact, bow] lists sword at 2 and bow at 3. Picking 3
                        // gives choice 1, which skips the potion and the artifact and selects the
                        // bow.
                        while ((i < items.size())) {
                            item = (Item) items.elementAt(i);
                            if ((item instanceof MagicalWeapon) || (item instanceof Weapon)) {
                                if ((!(item instanceof Artifact)) || (((Artifact) item).isIdentified())) {
                                    if (count == choice) {
                                        selected = (Weapon) item;
                                        break;
                                    }
                                    count++;
                                }
                            }
                            i++;
                        }
                    }
                    // If no item matches `choice`, `selected` stays null and the slot is emptied.
                    Equipment e = Game.getInstance().player.equipment;
                    if (this.slot == 1) {
                        e.quickSlot1 = selected;
                    } else {
                        e.quickSlot2 = selected;
                    }
                }
                this.state = 0;
                refreshSlots();
            }
        } else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            this.menu.moveUp();
        } else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            this.menu.moveDown();
        }
        Input.clear();
    }

    public final void init() {
        this.menu = new Menu(5, 5, this.canvas.getWidth() - 5, this.canvas.getHeight() - 5);
        this.menu.highlightSelected = true;
        this.menu.alignment = 1;
        this.menu.drawBorder = true;
        this.menu.drawHighlight = true;
        refreshSlots();
        // The starting state is set here because the screen begins on the slot list that
        // `refreshSlots` just built.
        this.state = 0;
    }

    private void refreshSlots() {
        this.menu.clear();
        this.menu.addLine("Back");
        this.menu.addLine(null);
        Equipment e = Game.getInstance().player.equipment;
        if (e.quickSlot1 != null) {
            this.menu.addLine("Slot 1 : " + e.quickSlot1.name);
        } else {
            this.menu.addLine("Slot 1 : Empty");
        }
        if (e.quickSlot2 != null) {
            this.menu.addLine("Slot 2 : " + e.quickSlot2.name);
        } else {
            this.menu.addLine("Slot 2 : Empty");
        }
    }

    public final void dispose() {
        this.menu = null;
    }

    private void buildItemOptions() {
        this.menu.clear();
        this.menu.addLine("Back");
        this.menu.addLine(null);
        this.menu.addLine("Remove Item");
        this.menu.addLine("View Item");
    }

    /**
     * Lists weapons and magical weapons in inventory order, leaving out unidentified artifacts;
     * the state 2 handler in `update` relies on this exact order.
     */
    private void buildItemList() {
        this.menu.clear();
        this.menu.addLine("Back");
        final Vector items = Game.getInstance().player.inventory.items;
        // An empty inventory leaves only "Back", so state 2 can then only return.
        if (items.size() == 0) {
            return;
        }
        // The blank line is added only before the first listed weapon, so with no eligible weapon
        // the menu is just "Back".
        boolean separator = true;
        int i = 0;
        while ((i < items.size())) {
            Item item = (Item) items.elementAt(i);
            if ((item instanceof MagicalWeapon) || (item instanceof Weapon)) {
                if ((!(item instanceof Artifact)) || (((Artifact) item).isIdentified())) {
                    if (separator) {
                        this.menu.addLine(null);
                        separator = false;
                    }
                    Creature player = Game.getInstance().player;
                    // markers: "+" equipped, "?" unidentified, "!" identified artifact
                    String prefix = "";
                    if (item instanceof Equippable && player.equipment.isEquipped((Equippable) item)) {
                        prefix = prefix + "+";
                    }
                    if (item instanceof Artifact) {
                        if (!((Artifact) item).isIdentified()) {
                            prefix = prefix + "?";
                        } else {
                            prefix = prefix + "!";
                        }
                    }
                    // With any marker a space is added before the name, e.g. an equipped
                    // identified artifact named Blade shows as "+! Blade".
                    if (prefix.length() != 0) {
                        prefix = prefix + " ";
                    }
                    this.menu.addLine(prefix + item.name);
                }
            }
            i++;
        }
    }
}
