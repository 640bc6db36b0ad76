/*
 * Single-target ice spell: cast opens a target cursor built around this spell, and castAt damages
 * and freezes the monster on the chosen cell, grants XP on a kill and counts uses toward
 * levelling; damage and freezeTurns are saved after the base spell fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Damages and freezes the monster at the target.
 */
public final class FrozenBallSpell extends TargetedSpell {
	private int damage;
	private int freezeTurns;
	
	public FrozenBallSpell() {
		this.freezeTurns = 1;
		this.power = 4;
		this.damage = 1;
		this.name = "FrozenBall";
		this.magicNeeded = 4;
	}
	
	public final void castAt(int x, int y) {
		Game game = Game.getInstance();
		Drawable drawable = game.dungeon.map.topObject(x, y);
		if (drawable instanceof Monster) {
			Monster m = (Monster)drawable;
			MessageLog messageLog = game.messageLog;
			// The game's message log is created on first use and stored back, so later messages
			// accumulate in it.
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
				// Multiplication happens before integer division: monster average 6 against player
				// 3 gives 100 + 300/3 = 200 XP, while 0 against 9 gives -200, clamped to 0.
				int xp = 100 + 100 * 
                    (Difficulty.averageStat(m) -
                        Difficulty.averageStat(game.player)) / 3;
				if(xp < 0)
					xp = 0;
				game.player.stats.addStat(7, xp);
				messageLog.add("XP gained : " + xp);
			}
			// Progress counts each cast that found a monster, killed or not; the 25th resets it
			// and raises level, so level 2 gives power 5, damage 2, freeze 1.
			this.progress++;
			if (progress == 25) {
				this.progress = 0;
				level++;
				power = 4 + (int)(1.5f * (level - 1));
				damage = 1 + (int)(1.2f * (level - 1));
				freezeTurns = 1 + (int)(0.5f * (level - 1));
			}
		} else {
            Game g = Game.getInstance();
			// With no monster at the target, stat 9 is credited with power.
			g.player.stats.addStat(9, power);
        }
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
			.append("Throws frozenball at target, ")
			.append("makes ").append(damage).append(" damage, and freezes it for ")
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
	 * Save writes the name first but load starts at power, so the caller must read the name before
	 * calling this.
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
