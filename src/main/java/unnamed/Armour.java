/*
 * Armour item holding a defense value and an IntStats table of bonuses, which getStats exposes to
 * equip code. It is written to a data stream as a type tag, name, defense, entry count, then
 * key/value int pairs.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wearable armour with a defense value and stat bonuses.
 */
public class Armour extends Item implements Equippable, Charm {
	public int defense;
	public IntStats stats;
	
	public Armour() {
		this.name = "Armour";
		stats = new IntStats();
	}
	
    public final IntStats getStats() { return this.stats; }
    
    public void save(DataOutputStream out) {
		try {
			out.writeUTF("Armour");
			out.writeUTF(name);
			out.writeInt(defense);
			
			// save entries:
			int[] keys = stats.keys();
			out.writeInt(keys.length);
			if (keys.length != 0) {
				for (int i = 0; i < keys.length; ++i) {
					out.writeInt(keys[i]);
					out.writeInt(stats.get(keys[i]));
				}
			}
		} catch (IOException e) { }
	}
	
	/**
	 * Reading starts at the name, so the caller must already have consumed the "Armour" tag that
	 * save writes; entries are added to whatever stats already holds.
	 */
	public void load(DataInputStream in) {
		try {
			name = in.readUTF();
			defense = in.readInt();
			
			// load stats:
			int keysLength = in.readInt();
			for (int i = 0; i < keysLength; ++i) {
				int key = in.readInt();
				int value = in.readInt();
				stats.add(key, value);
			}
		} catch (IOException e) { }
	}
}
