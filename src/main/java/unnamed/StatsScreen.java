/*
 * Displays a read-only sheet of a monster's name, level, base stats, equipment modifiers, hit
 * points and mana in a scrollable menu. init builds every line once from the monster's stats and
 * its equipment totals. update scrolls with up and down and closes the sheet with fire by popping
 * it off the screen stack.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StatsScreen extends GameScreen {

  private Monster character;
  private Menu menu;

  public StatsScreen(Monster monster) {
    this.character = monster;
  }

  public final void render(Graphics g, boolean hasFocus) {
    if (hasFocus) {
      menu.paint(g);
    }
  }

  public final void setActive(boolean active) {
  }

  public final void update() {
    Input.poll(canvas);
    // key masks: 256 fire, 2 up, 64 down
    if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
      // pop returns to whatever screen pushed this one.
      GameManager.getInstance().pop();
    } else {
      if (Input.isPressed(GameCanvas.UP_PRESSED)) {
        menu.moveUp();
      } else {
        if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
          menu.moveDown();
        }
      }
    }
    Input.clear();
  }

  public final void init() {
    // The menu spans the canvas with a 5-pixel margin on each side. wrap is off, so moving
    // past either end does not wrap.
    menu = new Menu(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);
    menu.highlightSelected = true;
    menu.alignment = 0;
    menu.wrap = false;
    
    Stats stats = character.stats;
    IntStats modifiers = character.equipment.getStats();
    // Each stat's modifier is split into a sign flag and a magnitude so it can be shown as an
    // explicit +n or -n.
    boolean plusMeleeAttack = true; 
    boolean plusArcheryAttack = true; 
    boolean plusMagic = true; 
    boolean plusDefence = true; 
    boolean plusVitality = true;
    int dMeleeAttack = 0; 
    int dArcheryAttack = 0; 
    int dMagic = 0; 
    int dDefence = 0; 
    int dVitality = 0;

    if ((dMeleeAttack = modifiers.get(0)) < 0) {
      plusMeleeAttack = false;
      dMeleeAttack = -dMeleeAttack;
    }
    if ((dArcheryAttack = modifiers.get(1)) < 0) {
      plusArcheryAttack = false;
      dArcheryAttack = -dArcheryAttack;
    }
    if ((dMagic = modifiers.get(2)) < 0) {
      plusMagic = false;
      dMagic = -dMagic;
    }
    if ((dDefence = modifiers.get(3)) < 0) {
      plusDefence = false;
      dDefence = -dDefence;
    }
    if ((dVitality = modifiers.get(4)) < 0) {
      plusVitality = false;
      dVitality = -dVitality;
    }
		
    menu.addLine(character.name);
    menu.addLine(null);
    // Level is the same averaged value that Skeleton uses to scale its generated level.
    menu.addLine("" + "Level : " + Difficulty.averageStat(character));
    menu.addLine(null);
    // With a nonzero modifier, the base shown is the stat minus the modifier, followed by the
    // signed modifier. Example: a melee stat of 12 with a modifier of -3 shows "Melee Attack :
    // 15-3", and a stat of 10 with +2 shows "Melee Attack : 8+2".
    if (dMeleeAttack==0)
      menu.addLine("" + "Melee Attack : " + stats.getStat(0));
    else 
      menu.addLine("" + "Melee Attack : " +
                   (stats.getStat(0) - modifiers.get(0)) +
                   (plusMeleeAttack?"+"+dMeleeAttack:"-"+dMeleeAttack));
    if (dArcheryAttack==0)
      menu.addLine("" + "Archery Attack : " + stats.getStat(1));
    else 
      menu.addLine("" + "Archery Attack : " +
                   (stats.getStat(1) - modifiers.get(1))+
                   (plusArcheryAttack?"+"+dArcheryAttack:"-"+dArcheryAttack));
    if (dMagic==0)
      menu.addLine("" + "Magic : " + stats.getStat(2));
    else 
      menu.addLine("" + "Magic : " +
                    (stats.getStat(2) - modifiers.get(2))+
                   (plusMagic?"+"+dMagic:"-"+dMagic));
    if (dDefence==0)
      menu.addLine("" + "Defence : " + stats.getStat(3));
    else 
      menu.addLine("" + "Defence : " +
                   (stats.getStat(3) - modifiers.get(3))+
                   (plusDefence?"+"+dDefence:"-"+dDefence));
    if (dVitality==0)
      menu.addLine("" + "Vitality : " + stats.getStat(4));
    else
      menu.addLine("" + "Vitality : " +
                   (stats.getStat(4) - modifiers.get(4))+
                   (plusVitality?"+"+dVitality:"-"+dVitality));
    menu.addLine(null);
    // Hit points and mana are shown as current over maximum, straight from the stats with no
    // modifier split.
    menu.addLine("" + "Hit Points : " + stats.getStat(5) + "/" + stats.getStat(6));
    menu.addLine("" + "Mana Points : " + stats.getStat(9) + "/" + stats.getStat(10));
  }

  public final void dispose() {
    menu = null;
  }
}
