/*
 * Lists the player's spells and shows a details log for the one chosen. Spell lines start at menu
 * index 2, after "Back" and a blank line, so index v maps to `spellBook.get(v - 2)`. Spells whose
 * magic requirement exceeds stat 2 are still listed and selectable, but with a "- " prefix.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class SpellInfoScreen extends GameScreen {

    private Menu menu;

    public final void render(Graphics g, boolean b) {
        if (b) {
            this.menu.paint(g);
        }
    }

    public final void setActive(boolean b) {
    }

    public final void update() {
        Input.poll(this.canvas);
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            int v = this.menu.getSelectedIndex();
            if (v == 0) {
                GameManager.getInstance().pop();
            } else {
                Spell spell = Game.getInstance().player.spellBook.get(v - 2);
                // The cursor returns to Back before the log is pushed, so closing the log leaves
                // Back selected.
                this.menu.setSelectedIndex(0);
                MessageLog l = new MessageLog();
                l.duration = 0;
                l.add(spell.describe());
                l.add(null);
                l.add("Magic Points Needed : " + spell.magicNeeded);
                l.add("Mana Cost : " + spell.power);
                l.add("Spell Level : " + spell.level);
                int cost = spell.getCost();
                // A cost of −1 marks a spell that cannot level up.
                if (cost == -1) {
                    l.add("Next Level : N/A");
                } else {
                    l.add("Next Level :");
                    // Example: a cost of 10 with a progress of 4 shows "6 uses".
                    l.add("" + (cost - spell.progress) + " uses");
                }
                l.add(null);
                l.add(spell.getDescription());
                GameManager.getInstance().push(l);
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
        this.menu.alignment = 2;
        this.menu.drawBorder = true;
        this.menu.addLine("Back");
        this.menu.addLine(null);
        final SpellBook list = Game.getInstance().player.spellBook;
        for (int i = 0; i < list.size(); i++) {
            Spell spell = list.get(i);
            // This compares against stat 2, the same stat labelled Magic in `SkillScreen`.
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
