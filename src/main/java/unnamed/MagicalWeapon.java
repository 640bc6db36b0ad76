package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A weapon that also carries enchantments and an equipped flag. The field order in save must match
 * the order in load.
 */
public final class MagicalWeapon extends Weapon implements Artifact {
  private boolean equipped = false;
  public IntStats enchantments;

  public MagicalWeapon() {
    this.enchantments = new IntStats();
    this.name = "Magical Weapon";
  }

  public final boolean isUsed() {
    return equipped;
  }

  public final void setUsed(boolean value) {
    equipped = value;
  }

  public final IntStats getAttributes() {
    return enchantments;
  }

  public final void save(DataOutputStream out) {
    try {
      // This type tag is written here but is not read back by load, so whoever dispatches on the
      // tag must read it before calling load.
      out.writeUTF("WeaponM");
      out.writeUTF(this.name);
      out.writeInt(this.power);
      out.writeInt(this.bonus);
      out.writeBoolean(this.equipped);
      // Each stat map is written as a count followed by key/value int pairs.
      int[] keys = super.enchantments.keys();
      out.writeInt(keys.length);
      if (keys.length == 0)
      {}
      else {
        for (int x = 0; x < keys.length; ++x) {
          out.writeInt(keys[x]);
          out.writeInt(super.enchantments.get(keys[x]));
        }
      }
      keys = this.enchantments.keys();
      out.writeInt(keys.length);
      if (keys.length == 0)
      {}
      else {
        for (int x = 0; x < keys.length; ++x) {
          out.writeInt(keys[x]);
          out.writeInt(this.enchantments.get(keys[x]));
        }
      }
      out.writeInt(this.position.min);
      out.writeInt(this.position.max);
    } catch (IOException e) {
    }
  }

  public final void load(DataInputStream in) {
    try {
      this.name = in.readUTF();
      this.power = in.readInt();
      this.bonus = in.readInt();
      this.equipped = in.readBoolean();
      int statsCount = in.readInt();
      for (int x = 0; x < statsCount; ++x)
        super.enchantments.add(in.readInt(), in.readInt());
      int enchCount = in.readInt();
      for (int x = 0; x < enchCount; ++x)
        this.enchantments.add(in.readInt(), in.readInt());
      this.position = new DamageRange(in.readInt(), in.readInt());
    } catch (IOException e) {
    }
  }
}
