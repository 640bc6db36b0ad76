/*
 * Implements a fireball spell that hits the monster on a chosen tile. `cast` opens a target
 * cursor, and `castAt` then resolves the hit on that tile. On a kill it awards XP. On a miss it
 * adds power to the player's stat 9. Every 25 hits on non-immune monsters it levels up and
 * recomputes power and damage, and `save`/`load` persist those fields in a fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FireballSpell extends TargetedSpell {
	
	private int damage;
	
	public FireballSpell() {
		power = 4;
		damage = 2;
		name = "Fireball";
		magicNeeded = 3;
	}
	
	public void castAt(int x, int y) {
		// The hit lands only if the topmost object on the tile is a `Monster`. Any other object,
		// or an empty tile, takes the miss branch at the end.
		Drawable o = Game.getInstance().dungeon.map.topObject(x, y);
		if (o instanceof Monster) {
			Monster monster = (Monster)o;
			MessageLog messageLog = Game.getInstance().messageLog;
			// The message log is created on first use and stored back on `Game`, so later casts
			// reuse it.
			if (messageLog == null) {
				messageLog = new MessageLog();
				Game.getInstance().messageLog = messageLog;
			}
			if (monster instanceof LiveFire) {
				messageLog.add("This creature is immune to fire!");
			} else {
				
				messageLog.addColored(new StringBuffer()
						.append(monster.name).append(" (").
						append(Difficulty.averageStat(monster)).append(") ").
						append(" was hit for ").append(damage).toString(), 0x0000AA00);
				monster.stats.addStat(5, -damage);
				if (monster.stats.getStat(5) <= 0) {
					int xp;
					// Integer math runs on 100 plus a third of 100 times the gap between the two
					// averages. For monster average 5 and player average 3, xp = 100 + 200/3 =
					// 166. For 1 and 10, xp is -200 and is clamped to 0.
					if ((xp = (100 + 100* (Difficulty.averageStat(monster) - Difficulty.averageStat(Game.getInstance().player)) / 3)) < 0) {
						xp = 0;
					}
					Game.getInstance().player.stats.addStat(7, xp);
					messageLog.add(new StringBuffer().append("XP gained : ").append(xp).toString());
				} else {
					monster.wakeUp();
				}
				// Only hits on non-immune monsters count toward the 25 needed for a level. At
				// level 3, power = 4 + 3 = 7 and damage = 2 + 2 = 4.
				progress++;
				if (progress == 25) {
					progress = 0;
					level++;
					power = 4 + (int) ((level-1) *1.5f);
					damage = 2 + (int) ((level-1) * 1.2f);
				}
			}
		} else {
			Game.getInstance().player.stats.addStat(9, power);
		}
	}

	public void cast() {
		GameManager.getInstance().push(new TargetCursor(this));
	}
	
	public String getDescription() {
		return new StringBuffer().append("Throws fireball at target, makes ").append(damage).append(" damage.").toString();
	}
	
	public int getCost() {
		return 25;
	}

	/**
	 * Writes the name, then power, level, magicNeeded, progress and damage. `load` skips the name
	 * because `SaveGame.loadGame` reads it first to find this spell.
	 */
	public void save(DataOutputStream dis) {
		try {
			dis.writeUTF(this.name);
			dis.writeInt(this.power);
			dis.writeInt(this.level);
			dis.writeInt(this.magicNeeded);
			dis.writeInt( this.progress);
			dis.writeInt(this.damage);
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * The read order must match `save` without its leading name.
	 */
	public void load(DataInputStream dis) {
		try {
			this.power = dis.readInt();
			this.level = dis.readInt();
			this.magicNeeded = dis.readInt();
			this.progress = dis.readInt();
			this.damage = dis.readInt();
		} catch (IOException e) {}
	}

}
