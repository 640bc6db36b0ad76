/*
 * Shows a read-only, scrollable sheet of the player's stats. init reads the hero, equipment,
 * dungeon and config once and fills a Menu with text lines. render paints that list while the
 * screen is active. update scrolls it, or pops the screen when fire is pressed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CharacterScreen extends GameScreen {
    /**
     * Created in init and set to null in dispose, so render and update need init to have run
     * first.
     */
    private Menu list;

    public final void render(Graphics g, boolean active) {
        if (active) {
            list.paint(g);
        }
    }

    public final void setActive(boolean activating) {
        // Nothing!
    }

    public final void update() {
        Input.poll(canvas);

        // Only one key is handled per poll, because the checks form an else-if chain; fire wins
        // over up and down.
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            GameManager.getInstance().pop();
        }
        else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            list.moveUp();
        }
        else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            list.moveDown();
        }

        Input.clear();
    }

    public final void init() {
        int boundary = 5;
        list = new Menu(boundary, boundary, canvas.getWidth() - boundary, canvas.getHeight() - boundary);
        list.wrap = false;
        list.drawBackground = true;
        list.highlightSelected = true;
        list.drawHighlight = true;
        
        Hero hero = Game.getInstance().player;

        Stats stats = hero.stats;
        IntStats eStats = hero.equipment.getStats();
        boolean meleeSign = true;
        int meleePlus = 0;
        boolean archerySign = true;
        int archeryPlus = 0;
        boolean magicSign = true;
        int magicPlus = 0;
        boolean defenseSign = true;
        int defensePlus = 0;
        boolean vitalitySign = true;
        int vitalityPlus = 0;
        
        /* Get all stats from equipment */
        meleePlus = eStats.get(0);
        // Each equipment bonus is split into a sign flag and a magnitude so the line can print
        // "+2" or "-2" rather than "+-2". For example, eStats.get(0) = -2 gives meleeSign false
        // and meleePlus 2.
        if(meleePlus < 0) {
        	meleeSign = false;
        	meleePlus = -meleePlus;
        }
        
        archeryPlus = eStats.get(1);
        if(archeryPlus < 0) {
        	archerySign = false;
        	archeryPlus = -archeryPlus;
        }
        
        magicPlus = eStats.get(2);
        if(magicPlus < 0) {
        	magicSign = false;
        	magicPlus = -magicPlus;
        }
        
        defensePlus = eStats.get(3);
        if(defensePlus < 0) {
        	defenseSign = false;
        	defensePlus = -defensePlus;
        }
        
 
        vitalityPlus = eStats.get(4);
        if(vitalityPlus < 0) {
        	vitalitySign = false;
        	vitalityPlus = -vitalityPlus;
        }
        
        // Show hero name, level and xp
        list.addLine(hero.name);
        list.addLine(null);
        
        list.addLine("Dungeon Level : " + Game.getInstance().dungeon.level);
        
        // The level shown is computed by Difficulty.averageStat from the hero; it is not read from
        // a stored stat.
        list.addLine("Level : " + Difficulty.averageStat(hero));
        list.addLine("Level Up Points : " + stats.getStat(8));
        list.addLine(null);
        
        list.addLine("Experience : " + stats.getStat(7));
        list.addLine("Next Level At : " + Config.nextLevelXp);
        list.addLine(null);
        
        
        // When the bonus is nonzero, the line shows the stat minus the equipment value, then the
        // signed bonus. For example, getStat(0) = 7 with a +2 bonus prints "Melee Attack : 5+2".
        // getStat(0) = 3 with a -2 bonus prints "Melee Attack : 5-2".
        if(meleePlus ==  0)
        	list.addLine("Melee Attack : " + stats.getStat(0));
        else
        	list.addLine("Melee Attack : " + (stats.getStat(0) - eStats.get(0)) + (meleeSign ? ("+" + meleePlus) : ("-" + meleePlus)));
       
        if(archeryPlus ==  0)
        	list.addLine("Archery Attack : " + stats.getStat(1));
        else
        	list.addLine("Archery Attack : " + (stats.getStat(1) - eStats.get(1)) + (archerySign ? ("+" + archeryPlus) : ("-" + archeryPlus)));

        
        if(magicPlus ==  0)
        	list.addLine("Magic : " + stats.getStat(2));
        else
        	list.addLine("Magic : " + (stats.getStat(2) - eStats.get(2)) + (magicSign ? ("+" + magicPlus) : ("-" + magicPlus)));


        
        if(defensePlus ==  0)
        	list.addLine("Defence : " + stats.getStat(3));
        else
        	list.addLine("Defence : " + (stats.getStat(3) - eStats.get(3)) + (defenseSign ? ("+" + defensePlus) : ("-" + defensePlus)));
    
        if(vitalityPlus ==  0)
        	list.addLine("Vitality : " + stats.getStat(4));
        else
        	list.addLine("Vitality : " + (stats.getStat(4) - eStats.get(4)) + (vitalitySign ? ("+" + vitalityPlus) : ("-" + vitalityPlus)));
        
        list.addLine(null);
        // Stat indices 5 and 6 are printed as current/maximum hit points, and indices 9 and 10 as
        // current/maximum mana.
        list.addLine("Hit Points : " + stats.getStat(5) + "/"
                        + stats.getStat(6));
        list.addLine("Mana Points : " + stats.getStat(9) + "/"
                        + stats.getStat(10));

        list.addLine(null);
        list.addLine("Gold : " + hero.gold);
    }

    public final void dispose() {
        // After this, render or update would throw NullPointerException unless init runs again.
        list = null;
    }
}
