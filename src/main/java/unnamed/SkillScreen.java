/*
 * Lets the player spend skill points from stat 8 on stats 0–4 and shows help text for each skill.
 * The menu lines are 0 the points total, 1 Back, 2 blank, 3–7 the five skills and 8 Help. A FIRE
 * press on a skill line adds one to the matching stat, spends a point and rebuilds the menu.
 * `buildMenu` splits each stat into its base value and the bonus from equipped items.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class SkillScreen extends GameScreen {

    private Menu menu;
    private Hero game;
    /**
     * Stat index 0–4 for the chosen skill, taken from menu index minus 3.
     */
    private int selected = 0;

    public SkillScreen(Hero game) {
        this.game = game;
    }

    public final void render(Graphics g, boolean started) {
        if (started) {
            this.menu.paint(g);
        }
    }

    public final void setActive(boolean b) {
    }

    public final void update() {
        Input.poll(this.canvas);
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            String s = this.menu.getSelected();
            // "Help" and "Back" are matched by text; every other line falls through to the skill
            // branch.
            if (s.equals("Help")) {
                MessageLog l = new MessageLog();
                l.add("Melee Attack");
                l.add("Increases your chance to hit monsters with melee weapons.");
                l.add(null);
                l.add("Archery Attack");
                l.add("Increases your chance to hit monsters with distance weapons.");
                l.add(null);
                l.add("Magic");
                l.add("Increases your ability to use magic.");
                l.add(null);
                l.add("Defence");
                l.add("Increases your chance to dodge hits.");
                l.add(null);
                l.add("Vitality");
                l.add("Increases your hit points.");
                GameManager.getInstance().push(l);
            } else if (s.equals("Back")) {
                GameManager.getInstance().pop();
            } else {
                // Reset first so that an index outside 3–7 spends the point on stat 0.
                this.selected = 0;
                if (this.menu.getSelectedIndex() == 3) {
                    this.selected = 0;
                } else if (this.menu.getSelectedIndex() == 4) {
                    this.selected = 1;
                } else if (this.menu.getSelectedIndex() == 5) {
                    this.selected = 2;
                } else if (this.menu.getSelectedIndex() == 6) {
                    this.selected = 3;
                } else if (this.menu.getSelectedIndex() == 7) {
                    this.selected = 4;
                }

                // stat 8 holds the unspent skill points
                Stats s2 = this.game.stats;
                // With no points left, the stat is not raised and the menu is only rebuilt.
                if (s2.getStat(8) > 0) {
                    s2.addStat(this.selected, 1);
                    s2.addStat(8, -1);
                }

                int v = this.menu.getSelectedIndex();
                buildMenu();
                // `buildMenu` moves the cursor to Back; the old position is restored only while
                // points remain, so spending the last point lands on Back.
                if (s2.getStat(8) != 0) {
                    this.menu.setSelectedIndex(v);
                }
            }
        } else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            this.menu.moveUp();
            // Keeps the cursor off the points line at index 0.
            if (this.menu.getSelectedIndex() < 1) {
                this.menu.setSelectedIndex(1);
            }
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
        this.menu.drawHighlight = true;
        this.menu.wrap = false;
        buildMenu();
    }

    private void buildMenu() {
        Stats s = this.game.stats;
        IntStats eqStats = this.game.equipment.getStats();
        this.menu.clear();
        this.menu.addLine("Points : " + s.getStat(8));
        this.menu.addLine("Back");
        this.menu.addLine(null);

        int bonus;
        // Shows the base value plus a signed bonus. Example: stat 12 with bonus 3 gives "9+3", and
        // stat 5 with bonus −2 gives "7-2".
        if ((bonus = eqStats.get(0)) == 0) {
            this.menu.addLine("Melle Attack : " + s.getStat(0));
        } else {
            this.menu.addLine("Melle Attack : " + (s.getStat(0) - bonus) + ((bonus > 0) ? ("+" + bonus) : ("" + bonus)));
        }
        if ((bonus = eqStats.get(1)) == 0) {
            this.menu.addLine("Archery Attack : " + s.getStat(1));
        } else {
            this.menu.addLine("Archery Attack : " + (s.getStat(1) - bonus) + ((bonus > 0) ? ("+" + bonus) : ("" + bonus)));
        }
        if ((bonus = eqStats.get(2)) == 0) {
            this.menu.addLine("Magic : " + s.getStat(2));
        } else {
            this.menu.addLine("Magic : " + (s.getStat(2) - bonus) + ((bonus > 0) ? ("+" + bonus) : ("" + bonus)));
        }
        if ((bonus = eqStats.get(3)) == 0) {
            this.menu.addLine("Defence : " + s.getStat(3));
        } else {
            this.menu.addLine("Defence : " + (s.getStat(3) - bonus) + ((bonus > 0) ? ("+" + bonus) : ("" + bonus)));
        }
        if ((bonus = eqStats.get(4)) == 0) {
            this.menu.addLine("Vitality : " + s.getStat(4));
        } else {
            this.menu.addLine("Vitality : " + (s.getStat(4) - bonus) + ((bonus > 0) ? ("+" + bonus) : ("" + bonus)));
        }
        this.menu.addLine("Help");
        // Starts on Back so the first FIRE press never spends a point.
        this.menu.setSelectedIndex(1);
    }

    public final void dispose() {
        this.menu = null;
    }
}
