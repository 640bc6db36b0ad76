package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The cast menu: "Back", a spacer, then one line per spell of the hero's spell book. A spell
 * needs magic (stat 2) of at least magicNeeded and mana (stat 9) of at least its power. Casting
 * takes the mana, leaves this screen, uses up the turn and puts the spell on top of the book.
 */
public final class SpellScreen extends GameScreen {

    private Menu menu;

    public final void render(Graphics g, boolean b) {
        if (b) {
            this.menu.paint(g);
        }
    }

    public final void setActive(boolean b) {
    }

    /**
     * Row 0 goes back. Any other row maps to spell index v - 2, past "Back" and the spacer.
     */
    public final void update() {
        Input.poll(this.canvas);
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            int v = this.menu.getSelectedIndex();
            if (v == 0) {
                GameManager.getInstance().pop();
            } else {
                Hero player = Game.getInstance().player;
                Spell spell = player.spellBook.get(v - 2);
                if (player.stats.getStat(2) < spell.magicNeeded) {
                    refuse("Not enough magic points for " + spell.name + "!");
                } else if (player.stats.getStat(9) < spell.power) {
                    refuse("Not enough mana for " + spell.name + "!");
                } else {
                    // Mana is deducted before the spell is cast.
                    player.stats.addStat(9, -spell.power);
                    // Popping before cast means any screen the spell pushes sits over the screen
                    // below, not over this menu.
                    GameManager.getInstance().pop();
                    // DungeonScreen lets the monsters move when it is on top again.
                    player.paused = true;
                    spell.cast();
                    // At index 0, the spell appears right after the spacer the next time the menu
                    // opens.
                    player.spellBook.moveToFront(spell);
                }
            }
        } else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            this.menu.moveUp();
        } else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            this.menu.moveDown();
        }
        // Cleared whichever branch ran, so one press acts only once.
        Input.clear();
    }

    /**
     * The reason is shown on a message screen pushed over this menu, which stays open underneath.
     */
    private static void refuse(String why) {
        MessageLog l = new MessageLog();
        l.add(why);
        GameManager.getInstance().push(l);
    }

    public final void init() {
        this.menu = new Menu(5, 5, this.canvas.getWidth() - 5, this.canvas.getHeight() - 5);
        this.menu.highlightSelected = true;
        this.menu.alignment = 2;
        this.menu.drawBorder = true;
        this.menu.addLine("Back");
        // This null line is the spacer, which is why spells start at row 2.
        this.menu.addLine(null);
        final SpellBook list = Game.getInstance().player.spellBook;
        for (int i = 0; i < list.size(); i++) {
            Spell spell = list.get(i);
            // A spell the hero lacks the magic for is listed with a leading "- ".
            if (Game.getInstance().player.stats.getStat(2) >= spell.magicNeeded) {
                this.menu.addLine(spell.describe());
            } else {
                this.menu.addLine("- " + spell.describe());
            }
        }
    }

    public final void dispose() {
        this.menu = null;
    }
}
