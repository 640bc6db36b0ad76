/*
 * Area ice spell: after a target is chosen through the cursor, castAt applies the same damage and
 * freeze to every monster in the 3x3 block around the target, awards kill XP per monster and
 * levels the spell from one progress counter. Stat 9 receives power only when the whole block held
 * no monster.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Damages and freezes the monsters at and around the target.
 */
public final class FrozenBlastSpell extends TargetedSpell {
	private int damage;
	private int freezeTurns;
	
	public FrozenBlastSpell() {
		this.freezeTurns = 1;
		this.power = 5;
		this.damage = 1;
		this.name = "Frozen Blast";
		this.magicNeeded = 6;
	}
	
	public final void castAt(int targetX, int targetY) {
		Game game = Game.getInstance();
		Stats playerStats = game.player.stats;
        boolean hit = false;
        Drawable drawable = null;
        // Index 0 is the target, 1 to 4 its left, right, up and down neighbours, 5 to 8 the
        // diagonals; each index reads one distinct cell, so no cell is hit twice.
        for (int i = 0; i < 9; ++i) {
            if (i == 0) {
                drawable = game.dungeon.map.topObject(targetX, targetY);
            } else if (i == 1) {
                drawable = game.dungeon.map.topObject(targetX - 1, targetY);
            } else if (i == 2) {
                drawable = game.dungeon.map.topObject(targetX + 1, targetY);
            } else if (i == 3) {
                drawable = game.dungeon.map.topObject(targetX, targetY - 1);
            } else if (i == 4) {
                drawable = game.dungeon.map.topObject(targetX, targetY + 1);
            } else if (i == 5) {
                drawable = game.dungeon.map.topObject(targetX - 1, targetY + 1);
            } else if (i == 6) {
                drawable = game.dungeon.map.topObject(targetX + 1, targetY + 1);
            } else if (i == 7) {
                drawable = game.dungeon.map.topObject(targetX - 1, targetY - 1);
            } else if (i == 8) {
                drawable = game.dungeon.map.topObject(targetX + 1, targetY - 1);
            }
			if (drawable instanceof Monster) {
				Monster m = (Monster)drawable;
				// The log is created lazily once and reused for every monster in the block.
				MessageLog messageLog = game.messageLog;
				if (messageLog == null) {
					messageLog = new MessageLog();
					game.messageLog = messageLog;
				}
				messageLog.addColored(m.name + " (" + 
                        Difficulty.averageStat(m) + ") " +
                        " was hit for " + damage, 0xaa00);
				// apply:
				m.attackCooldown = freezeTurns;
				m.stats.addStat(5, -damage);
				if (m.stats.getStat(5) <= 0) {
					// Same kill formula as the single-target spell: monster average 5 against
					// player 4 gives 100 + 100/3 = 133 XP; a negative result becomes 0.
					int xp = 100 + 100 * 
                        (Difficulty.averageStat(m) -
                            Difficulty.averageStat(game.player)) / 3;
					if(xp < 0)
						xp = 0;
					game.player.stats.addStat(7, xp);
					messageLog.add("XP gained : " + xp);
				}
				// hit only records that some monster was in range, so progress rises by one per
				// cast however many monsters were struck.
				hit = true;
			}
		}
        if (hit) {
			this.progress++;
			// Every 25 hitting casts gives a level. At level 3: power 5+3=8, damage 1+2=3, freeze
			// 1+1=2.
			if (progress == 25) {
				this.progress = 0;
				level++;
				power = 5 + (int)(1.5f * (level - 1));
				damage = 1 + (int)(1.2f * (level - 1));
				freezeTurns = 1 + (int)(0.5f * (level - 1));
			}
            // Returning here skips the stat 9 credit below for any cast that struck a monster.
            return;
        }
        playerStats.addStat(9, power);
    }
	
	public final void cast() {
		// create player data prompt:
		TargetCursor playerData = new TargetCursor(this);
		GameManager.getInstance().push(playerData);
	}
	
	public final int getCost() {
		return 25;
	}
	
	public final String getDescription() {
		String info = new StringBuffer()
			.append("Throws frozen blast at target and nearby monsters, ")
			.append("makes ").append(damage).append(" damage, and freezes for ")
			.append(freezeTurns).append(" turn(s).").toString();
		return info;
	}
	
	public final void save(DataOutputStream out) {
		try {
			out.writeUTF(name);
			out.writeInt(power);
			out.writeInt(level);
			out.writeInt(magicNeeded);
			out.writeInt(progress);
			// specific for this spell:
			out.writeInt(damage);
			out.writeInt(freezeTurns);
		} catch (IOException e) { }
	}
	
	/**
	 * The name comes first in the saved stream, but reading starts at power, so the caller must
	 * read the name beforehand.
	 */
	public final void load(DataInputStream in) {
		try {
			power = in.readInt();
			level = in.readInt();
			magicNeeded = in.readInt();
			progress = in.readInt();
			damage = in.readInt();
			freezeTurns = in.readInt();
		} catch (IOException e) { }
	}
}
