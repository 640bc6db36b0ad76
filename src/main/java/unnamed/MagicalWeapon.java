/*
 * Persists a weapon that carries a second table of enchantment values and an identified flag,
 * alongside its inherited name, type, bonus, stats and damage range. save writes a type tag
 * followed by the fields. load reads the same fields in the same order, but not the tag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A weapon that also carries enchantments and an identified flag. The field order in save must match
 * the order in load.
 */
public final class MagicalWeapon extends Weapon implements Artifact {
  private boolean identified = false;
  public IntStats attributes;

  public MagicalWeapon() {
    this.attributes = new IntStats();
    this.name = "Magical Weapon";
  }

  public final boolean isIdentified() {
    return identified;
  }

  public final void setIdentified(boolean value) {
    identified = value;
  }

  public final IntStats getAttributes() {
    return attributes;
  }

  public final void save(DataOutputStream out) {
    // An IOException abandons the write midway and is swallowed, leaving a truncated record and no
    // sign of failure to the caller.
    try {
      // The tag is written here but not read back by load, so whoever reads the record must
      // consume it before calling load.
      out.writeUTF("WeaponM");
      out.writeUTF(this.name);
      out.writeInt(this.type);
      out.writeInt(this.bonus);
      out.writeBoolean(this.identified);
      int[] keys = stats.keys();
      // Each table is written as a count followed by key and value pairs; an empty table writes
      // only a zero count, which load turns into zero iterations.
      out.writeInt(keys.length);
      if (keys.length == 0)
      {}
      else {
        for (int x = 0; x < keys.length; ++x) {
          out.writeInt(keys[x]);
          out.writeInt(stats.get(keys[x]));
        }
      }
      keys = this.attributes.keys();
      out.writeInt(keys.length);
      if (keys.length == 0)
      {}
      else {
        for (int x = 0; x < keys.length; ++x) {
          out.writeInt(keys[x]);
          out.writeInt(this.attributes.get(keys[x]));
        }
      }
      out.writeInt(this.damage.min);
      out.writeInt(this.damage.max);
    } catch (IOException e) {
    }
  }

  public final void load(DataInputStream in) {
    try {
      this.name = in.readUTF();
      this.type = in.readInt();
      this.bonus = in.readInt();
      this.identified = in.readBoolean();
      int statsCount = in.readInt();
      for (int x = 0; x < statsCount; ++x)
        stats.add(in.readInt(), in.readInt());
      int enchCount = in.readInt();
      for (int x = 0; x < enchCount; ++x)
        this.attributes.add(in.readInt(), in.readInt());
      // damage is replaced with a new range built from the stored minimum, then the stored
      // maximum, matching the write order.
      this.damage = new DamageRange(in.readInt(), in.readInt());
    } catch (IOException e) {
    }
  }
}
