package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A map creature that blocks movement, draws its own sprite and fights with the hit and damage
 * rules in attack().
 */
public abstract class Creature extends BlockingTile implements StatsListener {

	/* Map position */
    public int x;
    public int y;

    public ImageSprite sprite = null;
    public Stats stats;
    public ItemBag inventory;
    public Equipment equipment = new Equipment();

    public static Random random = new Random();

    /**
     * Number of upcoming move() or attack() calls that are skipped. Each skipped call takes one
     * off, so a value of 3 costs three turns.
     */
    public int attackCooldown = 0;

    /**
     * Create a basic creature
     */
    public Creature() {
        walkable = false; // Can't pass through a creature
    }

    public final void draw(Graphics g, int x, int y) {
        sprite.draw(g, x, y);
    }

    /**
     * Move the creature and check for any map objects which may have caused the move to be impossible (a wall?)
     * @param dx The delta X of this move (may be negative)
     * @param dy The delta Y of this move (also may be negative)
     * @param map The map the creature is moving around on
     */
    public void move(int dx, int dy, TileMap map) {
        // Avoid all other actions when cooling down
        if (attackCooldown != 0) {
            // The whole turn is used up by counting down, so neither a move nor an attack happens
            // while this is nonzero.
            attackCooldown--;
            return;
        }

        boolean isDoor = false;

        // Check what lies on the destination tile
        for (int i = 0; i < map.countObjects(x + dx, y + dy); i++) {
            // Every object on the tile is cast to BlockingTile below, so anything placed on a map
            // must be one, or a ClassCastException follows.
            Drawable obj = map.getObject(x + dx, y + dy, i);

            // Special case for doors
            if (obj.toString().equals("Door")) {
                // Doors are matched by their toString() text rather than by type. A door's task
                // runs before the passability check, so it can open the door in the same step.
                isDoor = true;
                if (obj instanceof Task) {
                    ((Task)obj).execute();
                }
            }

            // Stop walking if blocking thing
            if (!((BlockingTile)obj).walkable) {
                if (map.getObject(x + dx, y + dy, i) instanceof Monster) {
                    Monster monster = (Monster)map.getObject(x + dx, y + dy, i);
                    if (monster.aggressive) {
                        attack(monster);
                    }
                }
                // Any impassable object ends the move, whether or not it was attacked. The
                // creature stays where it was.
                return; // let's stop for now...
            }
        }

        // Move and place at front of render queue
        map.removeObject(x, y, this);

        x += dx;
        y += dy;

        // If moving through a door, continue rendering below door
        if (isDoor) {
            // Putting the creature at index 1 keeps it directly above whatever sits at index 0 on
            // the door tile, rather than on top of every object there.
            map.insertObject(x, y, this, 1);
        }
        else {
            map.addObject(x, y, this);
        }

        // Check what lies on the tile
        for (int i = map.countObjects(x, y) - 1; i >= 0; i--) {
            // The scan runs from the top of the stack down, so the topmost non-door task wins.
            // Only one task runs per step.
            Drawable obj = map.getObject(x, y, i);

            // Is this some sort of task object (that isn't a door) ?
            if ((obj instanceof Task) && (!obj.toString().equals("Door"))) {
                ((Task)obj).execute();
                return;
            }
        }
    }

    /**
     * Move instantly to the given map position - use with caution!
     * @param x
     * @param y
     */
    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Load a sprite for use by this creature
     * @param spritePath The resource path for the sprite image
     */
    public final void loadSprite(String spritePath) {
        try {
            // A failed load leaves sprite null, and draw() would then throw.
            sprite = new ImageSprite(Image.createImage(spritePath), 40);
        }
        catch (IOException e) {
        }
    }

    /**
     * Specify this object as the stats' listener
     * @param s
     */
    public final void setStats(Stats s) {
        // The listener is set before the field, so the listener is in place by the time the stats
        // are stored.
        s.listener = this; // ensure that this object is notified of any stat changes
        stats = s;
    }

    /**
     * Attack another creature
     * @param other The target for this creature's wrath (ouch)
     */
    public final void attack(Creature other) {
        // The cooldown is shared with move(), so a call here also uses up one cooling turn.
        if (attackCooldown != 0) {
            attackCooldown--;
            return;
        }

        // Only fight while the player is still alive
        if(Game.getInstance().player.stats.getStat(5) <= 0) return;

        MessageLog log = Game.getInstance().messageLog;
        if (log == null) {
        	log = new MessageLog();
        	Game.getInstance().messageLog = log;
        }
        /* FORMULA - per level value **/
        int perLevel = Difficulty.averageStat(this)/4; 
        // perLevel is clamped to at least 1, so the unarmed damage range is never below 1..1. For
        // example, an average stat of 7 gives 7/4 = 1.
        if(perLevel < 1) perLevel = 1;
        
        // Damage range
        DamageRange damageRange = new DamageRange(1, perLevel);

        // Attacker skill level that will determine chance to hit (melee)
        int skillLevel = stats.getStat(0);

        // Defender armour that will determine chance to hit (defence)
        int defense = other.stats.getStat(3);

        int weaponBonus = 0;
        int armorBonus = 0;

        // Compute damage range to use in later calculation depending on weapon in hand (or none)
        Equippable weapon = equipment.weaponSlot;
        if (weapon != null && weapon instanceof Weapon) {
            Weapon w = (Weapon) weapon;
            // A weapon replaces the level-based range completely instead of adding to it.
            damageRange = w.damage;
            weaponBonus = w.bonus;
            // Bows use the archery skill instead
            if(w.type == 1) skillLevel = stats.getStat(1);
        }

        Equippable armour = other.equipment.armourSlot;
        if (armour != null && armour instanceof Armour) {
            Armour a = (Armour) armour;
            armorBonus = a.defense;
        }

        /** FORMULA - Hit chance and damage*/
        int hitChance = 50 + 5 * (skillLevel + weaponBonus - defense - armorBonus);
        if (hitChance < 10) {
            hitChance = 10;
        }
        else if (hitChance > 100) {
            hitChance = 100;
        }

        // This gives 0..100 in steps of 5. For example, nextInt gives 567, which becomes 56 and
        // then 55. A roll equal to hitChance still hits, so a chance of 100 always hits.
        int hitRoll = random.nextInt(1001) / 10;
        hitRoll = (hitRoll / 5) * 5;
        if(!(other instanceof Hero)) {
        	// The log shows both values as 100 minus them, so that a higher "Hit" beats "To Hit".
        	log.add("To Hit:" + (100 - hitChance) + "  Hit:" + (100 - hitRoll));
        }
        
        if (hitRoll <= hitChance) {
            int damageRoll = random.nextInt(101);
            // The roll interpolates linearly between min and max, rounded half up. For example,
            // range 2..6 with roll 50 gives 0.5 + 2 + 2 = 4.
            int damage = (int)(0.5f + damageRange.min + damageRoll * ((float)damageRange.max - damageRange.min) / 100.0f);

            if(!(other instanceof Hero)) {
            	/* other - monster hit */
            	log.addColored(other.name + " (" + Difficulty.averageStat(other) + ") " + 
                		" was hit for " + damage, 0xAA00);
            }
            else {
            	/* other - you get hit */
            	log.addColored("You (" + Difficulty.averageStat(other) + ") " + 
                		" were hit for " + damage, 0xAA0000);
            }

            other.stats.addStat(5, -damage);
            
            if (other.stats.getStat(5) <= 0) {
            	if (!(other instanceof Hero)) {
            		/*
            		 * Gain 100 xp for killing a monster, + (100 * (monster level - my level)) / 3
            		 * 		if < 0, no xp
            		 */
            		int xp = 100 + (100 * (Difficulty.averageStat(other) - Difficulty.averageStat(this))) / 3;
            		if(xp < 0) xp = 0;
					stats.addStat(7, xp);
					log.add("XP gained : "+xp);
                	Monster m = (Monster)other;
                	m.wakeUp();
                } else {
                	log.addColored("You were killed!", 0xAA0000);
                }
            }
        }
        else {
        	if(!(this instanceof Hero)) {
            	/* "this" - is monster */
            	log.addColored(name + " (" + Difficulty.averageStat(this) + ") " + 
                		" missed", 0xAAAA00);
            }
            else {
            	/* "this" - is you */
            	log.addColored("You (" + Difficulty.averageStat(this) + ") " + 
                		" missed", 0xAAAA00);
            }	
        }
    }
}
