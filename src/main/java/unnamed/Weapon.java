package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Weapon extends Item implements Equippable, Charm {
	public DamageRange damage;
	public int type;
	public int bonus = 0;
	public IntStats stats;
	
	public Weapon() {
		super();
		name = "Weapon";
		type = 0;
		stats = new IntStats();
	}
	
	public final IntStats getStats() {
		return stats;
	}
	
	/**
	 * Order written: type tag, name, type, bonus, stat count, key/value pairs, min, max. load
	 * reads the same order, starting after the tag. damage must be set before saving.
	 */
	public void save(DataOutputStream dos) {
		try {
			dos.writeUTF("Weapon"); // save the identification name			
			dos.writeUTF(name);
			dos.writeInt(type);
			dos.writeInt(bonus);
			
			int [] k = stats.keys();
			dos.writeInt(k.length); // number of enchantments
			if(k.length != 0) {
				for(int i = 0; i < k.length; i++) {
					dos.writeInt(k[i]);
					dos.writeInt(stats.get(k[i]));
				}
			}

			dos.writeInt(damage.min);
			dos.writeInt(damage.max);
		}
		
		catch(IOException e) {}
	}
	
	public void load(DataInputStream dis) {
		try {
			name = dis.readUTF();
			type = dis.readInt();
			bonus = dis.readInt();
			int length = dis.readInt();
			for(int i = 0; i < length; i++) {
				// Java evaluates arguments left to right, so each key is read before its value.
				stats.add(dis.readInt(), dis.readInt());
			}			
			damage = new DamageRange(dis.readInt(), dis.readInt());
		}
		
		catch(IOException e) {}
	}
}
