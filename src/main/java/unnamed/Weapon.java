package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Weapon extends Item implements Equippable, Charm {
	public DamageRange position;
	public int power;
	public int bonus = 0;
	public IntStats enchantments;
	
	public Weapon() {
		super();
		name = "Weapon";
		power = 0;
		enchantments = new IntStats();
	}
	
	public final IntStats getStats() {
		return enchantments;
	}
	
	/**
	 * Order written: type tag, name, power, bonus, enchantment count, key/value pairs, x, y. load
	 * reads the same order, starting after the tag. position must be set before saving.
	 */
	public void save(DataOutputStream dos) {
		try {
			dos.writeUTF("Weapon"); // save the identification name			
			dos.writeUTF(name);
			dos.writeInt(power);
			dos.writeInt(bonus);
			
			int [] k = enchantments.keys();
			dos.writeInt(k.length); // number of enchantments
			if(k.length != 0) {
				for(int i = 0; i < k.length; i++) {
					dos.writeInt(k[i]);
					dos.writeInt(enchantments.get(k[i]));
				}
			}

			dos.writeInt(position.min);
			dos.writeInt(position.max);
		}
		
		catch(IOException e) {}
	}
	
	public void load(DataInputStream dis) {
		try {
			name = dis.readUTF();
			power = dis.readInt();
			bonus = dis.readInt();
			int length = dis.readInt();
			for(int i = 0; i < length; i++) {
				// Java evaluates arguments left to right, so each key is read before its value.
				enchantments.add(dis.readInt(), dis.readInt());
			}			
			position = new DamageRange(dis.readInt(), dis.readInt());
		}
		
		catch(IOException e) {}
	}
}
