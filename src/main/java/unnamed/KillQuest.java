package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A quest from a quest tome: kill a number of one kind of monster. Monster.die hands every kill
 * to applyTo, which counts the matching ones up to the goal.
 */
public final class KillQuest extends Quest {
	private String monsterName;
	private int count;
	/**
	 * applyTo never raises kills past count, so the equality test in getDescription detects
	 * completion.
	 */
	private int kills = 0;
	
	public KillQuest(String monsterName, int count) {
		this.monsterName = monsterName;
		this.count = count;
	}
	
	public final String getName() {
		return "Kill " + count + " x " + monsterName;
	}
	
	public final String getDescription() {
		if (kills == count) {
			return monsterName + " killed: " + kills + "/" + count + ", done!";
		}
		return monsterName + " killed: " + kills + "/" + count;
	}
	
	public final void applyTo(Monster monster) {
		String name = monster.name;
		// A tier in front of the name ("Greater Ork") is still the same kind of monster.
		if (name.startsWith("Master ") || name.startsWith("Greater ") || name.startsWith("Weak ")) {
			// Everything up to the first space is dropped, so "Weak Live Fire" becomes "Live
			// Fire".
			name = name.substring(name.indexOf(' ') + 1);
		}
		if (name.equals(monsterName) && kills < count) {
			kills++;
		}
	}
	
	/**
	 * The type name is written first; SaveGame reads it before calling load.
	 */
	public final void save(DataOutputStream out) {
		try {
			out.writeUTF("StatusEffect");
			// load reads these three fields in this same order.
			out.writeUTF(monsterName);
			out.writeInt(count);
			out.writeInt(kills);
		} catch (IOException e) { }
	}
	
	public final void load(DataInputStream in) {
		try {
			monsterName = in.readUTF();
			count = in.readInt();
			kills = in.readInt();
		} catch (IOException e) { }
	}
}
