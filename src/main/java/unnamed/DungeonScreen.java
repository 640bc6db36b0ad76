/*
 * Runs the main dungeon turn loop and its heads-up display. update handles one input per frame. A
 * move, or a resolved aim or spell, counts as a turn: every monster controller thinks, then the
 * player's paused flag is cleared and the player updates. setActive reacts when this screen
 * regains focus from pushed screens (aim cursor, spell screen, message logs). It then finishes
 * pending turns, shows victory and flushes Game.messageLog. Registering as the dungeon's listener
 * lets execute rebind the cached map after a new level is generated.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DungeonScreen extends GameScreen implements Task {
    /**
     * A cached reference to the dungeon's map; it goes stale when a new level is generated until
     * execute re-reads it.
     */
    private TileMap map;
    /**
     * The pending aim cursor, and a flag that makes aiming take two activations. While waiting is
     * true, the first setActive(true) after the push only clears the flag. The next one reads the
     * cursor's tile and resolves the shot.
     */
    private Cursor menu = null;
    private boolean waiting = true;

    private static ImageSprite heartIcon = new ImageSprite("/heart.png");
    private static ImageSprite starIcon = new ImageSprite("/star.png");
    private static ImageSprite levelUp = new ImageSprite("/levelUp.png");
    private static ImageSprite bowIcon = new ImageSprite("/bow.png", 24);
    private static ImageSprite swordIcon = new ImageSprite("/sword.png", 24);

    public final void render(Graphics g, boolean active) {
        // Clear background
        g.setColor(0x00);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

        // Render the map
        map.paint(g);

        // Hp stuff
        Stats stats = Game.getInstance().player.stats;
        // This is float division, so a zero maximum gives infinity or NaN instead of throwing; NaN
        // fails both tests and draws green. With a maximum of 10: a value of 3 gives 0.3 (red), 4
        // gives yellow, and 5 gives green.
        float percent = (float)stats.getStat(5) /
                          stats.getStat(6);
        if (percent <= 0.3) {
        	g.setColor(0xFF0000);
        }
        else if (percent < 0.5) {
        	g.setColor(0xFFFF00);
        }
        else {
        	g.setColor(0x00FF00);
        }

        String hPoints = "" + stats.getStat(5) + "/" + stats.getStat(6);
        heartIcon.draw(g, 1, 3);
        g.drawString(hPoints, 16, 1, Graphics.TOP | Graphics.LEFT);

        String mPoints = "" + stats.getStat(9) + "/" + stats.getStat(10);
        percent = (float)stats.getStat(9) /
        		  stats.getStat(10);
        if (percent <= 0.3) {
        	g.setColor(0xFF0000);
        }
        else if (percent < 0.5) {
        	g.setColor(0xFFFF00);
        }
        else {
        	g.setColor(0x00FF00);
        }
        // The mana readout starts 20 px past the width of the HP text, with its text 16 px after
        // the star icon. For example, HP text 30 px wide puts the star at x 50 and the text at x
        // 66.
        int depth = 20 + Font.getDefaultFont().stringWidth(hPoints);
        starIcon.draw(g, depth, 1);
        g.drawString(mPoints, depth + 16, 1, Graphics.TOP | Graphics.LEFT);

        // While level-up points (stat 8) are positive, the level-up icon takes the corner slot
        // instead of the weapon icon.
        if (stats.getStat(8) > 0) {
        	levelUp.draw(g, canvas.getWidth() - 17, 2);
        }
        else {
        	// The weapon slot is cast to Weapon. Type 0 draws the sword icon and any other type
        	// draws the bow; an empty slot draws nothing.
        	Weapon w = (Weapon)Game.getInstance().player.equipment.weaponSlot;
        	g.setColor(0x888888);
        	if(w != null) {
        		if(w.type == 0)
        			swordIcon.draw(g, canvas.getWidth() - 2, 2);
        		else
        			bowIcon.draw(g, canvas.getWidth() - 2, 2);
        	}
        }
    }

    public final void setActive(boolean isActive) {
        if (isActive) {
            if (menu != null && waiting) {
                // Receive the menu selection request
                waiting = false;
            }
            else if (menu != null && !waiting) {
            	// The target tile is copied before menu is cleared, because the cursor is not
            	// reachable afterwards.
            	int xx = menu.tileX;
				int yy = menu.tileY;
				menu = null;
                // Player has just moved somewhere
                waiting = true;
                // Could have just attacked something!
                if (map.getObject(xx, yy, map.countObjects(xx, yy) - 1) instanceof Monster) {
                	Monster m = (Monster)map.getObject(xx, yy, map.countObjects(xx, yy) - 1);
					if (m.aggressive) {
                        Game.getInstance().player.attack(m);
                    }
                }

                tickMonsters();

                Game.getInstance().player.paused = false;
                Game.getInstance().player.update();
            }
            else if (Game.getInstance().player.paused){ // a spell cast allows free action
            	tickMonsters();

                Game.getInstance().player.paused = false;
                Game.getInstance().player.update();
            }

            // Victory replaces the current screen with the title screen and pushes a message log
            // with duration 0 over it. gameWon is reset so the message appears only once.
            if(Game.getInstance().gameWon) {
            	MessageLog log = new MessageLog();
            	log.duration = 0;
            	log.add("You have killed the lord of this dungeon, your mission is fulfilled. Now you can rest my hero as people from Sigmore village are safe again.");
            	GameManager.getInstance().replace(new TitleScreen());
            	GameManager.getInstance().push(log);
            	Game.getInstance().gameWon = false;
            }

            // Combat messages that attack gathered during the turn are shown as a pushed screen.
            // The field is then cleared so the next attack starts a fresh log.
            if(Game.getInstance().messageLog != null) {
            	GameManager.getInstance().push(Game.getInstance().messageLog);
            	Game.getInstance().messageLog = null;
            }
        }
    }

    public final void update() {
        Input.poll(canvas);

        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            GameManager.getInstance().push(new PauseMenuScreen());
        }
        else if (Input.isPressed(GameCanvas.RIGHT_PRESSED)) {
            // Each direction is one turn. move may attack a blocking monster or run a tile's task
            // instead of moving. The map is then recentred, monsters think, and the player updates
            // with the pause cleared.
            Game.getInstance().player.move(1, 0, map);
            map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
            tickMonsters();
            Game.getInstance().player.paused = false;
            Game.getInstance().player.update();
        }
        else if (Input.isPressed(GameCanvas.LEFT_PRESSED)) {
            Game.getInstance().player.move(-1, 0, map);
            map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
            tickMonsters();
            Game.getInstance().player.paused = false;
            Game.getInstance().player.update();
        }
        else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            Game.getInstance().player.move(0, -1, map);
            map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
            tickMonsters();
            Game.getInstance().player.paused = false;
            Game.getInstance().player.update();
        }
        else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            Game.getInstance().player.move(0, 1, map);
            map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
            tickMonsters();
            Game.getInstance().player.paused = false;
            Game.getInstance().player.update();
        }
        else if (Input.isPressed(GameCanvas.KEY_NUM1)) {
        	// Aiming is offered only for a weapon of type 1, which Creature treats as a bow that
        	// uses the archery skill.
        	Weapon w = (Weapon)Game.getInstance().player.equipment.weaponSlot;
        	if (w != null && w.type == 1) {
                // Provide the user with a movable cursor to aim with!
                menu = new Cursor();
                GameManager.getInstance().push(menu);
        	}
        }
        else if(Input.isPressed(GameCanvas.KEY_NUM3)) {
        	/* Check for spell casting */
        	if(!Game.getInstance().player.paused)
        		GameManager.getInstance().push(new SpellScreen());
        	else {
        		MessageLog log = new MessageLog();
            	log.duration = 2;
            	log.add("Only one spell per turn allowed");
                GameManager.getInstance().push(log);
        	}
        }
        else if(Input.isPressed(GameCanvas.KEY_NUM7)) {
        	Game.getInstance().player.equipment.useQuickSlot1();
        }
        else if(Input.isPressed(GameCanvas.KEY_NUM9)) {
        	Game.getInstance().player.equipment.useQuickSlot2();
        }
        else if (Input.isPointerDown()){
	        int pX = Input.getPointerX();
	        int pY = Input.getPointerY();
	        // Half-width and half-height split the screen into quadrants. On a 240x320 canvas, a
	        // touch at (100, 200) is left and bottom, so it opens the aim cursor.
	        int width = canvas.getWidth()/2;
	        int height = canvas.getHeight()/2;
	        
	        
	        // Touches are split into quadrants: top left is quick slot 1, bottom left is aim, top right
	        // is quick slot 2, bottom right is spell.
	        if(pX < width) {
	        	if(pY < height) {
	        		Game.getInstance().player.equipment.useQuickSlot1();
	        	}
	        	else {
	        		Weapon w = (Weapon)Game.getInstance().player.equipment.weaponSlot;
	            	if (w != null && w.type == 1) {
	                    // Provide the user with a movable cursor to aim with!
	                    menu = new Cursor();
	                    GameManager.getInstance().push(menu);
	            	}
	        	}
	        }
	        else {
	        	if(pY < height) {
	        		Game.getInstance().player.equipment.useQuickSlot2();
	        	}
	        	else {
	        		if(!Game.getInstance().player.paused)
	            		GameManager.getInstance().push(new SpellScreen());
	            	else {
	            		MessageLog log = new MessageLog();
	                	log.duration = 2;
	                	log.add("Only one spell per turn allowed");
	                    GameManager.getInstance().push(log);
	            	}
	        	}
	        	
	        }
        }

        Input.clear();
        // The field of view is recomputed every frame, even with no input, using radius 2 plus the
        // player's buffAmount.
        map.vision.computeFov(Game.getInstance().player.x, Game.getInstance().player.y, 2 + Game.getInstance().player.buffAmount);
    }

    // Let every monster with a controller take its turn
    private static void tickMonsters() {
        Vector monsters = Game.getInstance().monsters;

        for (int i = 0; i < monsters.size(); i++) {
            Monster monster = (Monster)monsters.elementAt(i);

            if (monster.controller != null) {
                monster.controller.think();
            }
        }
    }

    public final void init() {
        // Registers as the dungeon's listener; execute later rebinds the map when a new level is
        // made.
        Game.getInstance().dungeon.listener = this;
        map = Game.getInstance().dungeon.map;

        // Setup map template for use in this screen
        map.setViewport(0, Font.getDefaultFont().getHeight() + 2, canvas.getWidth(), canvas.getHeight());
        map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
        map.vision.computeFov(Game.getInstance().player.x, Game.getInstance().player.y, 2 + Game.getInstance().player.buffAmount);
    }

    /**
     * The map is the dungeon's, so there is nothing here to release.
     */
    public final void dispose() {
    }

    /*-- Task Methods --*/

    public final void execute() {
        // TileMap already generated, now let's re-set our map to it & re-jig
        // the viewport accordingly...
        map = Game.getInstance().dungeon.map;

        // Setup map template for use in this screen
        map.setViewport(0, Font.getDefaultFont().getHeight() + 2, canvas.getWidth(), canvas.getHeight());
        // Repeats init's viewport and view setup for the new map, without registering as the
        // listener again.
        map.centreOn(Game.getInstance().player.x, Game.getInstance().player.y);
        map.vision.computeFov(Game.getInstance().player.x, Game.getInstance().player.y, 2 + Game.getInstance().player.buffAmount);
    }
}
