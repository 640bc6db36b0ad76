/*
 * Armour that also carries an identified flag and a second table of magical attributes, and reads
 * and writes itself as a data-stream record. save writes a type tag first, but load starts at the
 * name, so the caller reads the tag and picks this class before calling load. An IOException ends
 * either method early and is not passed on.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MagicalArmour extends Armour implements Artifact {
   private boolean identified = false;
   public IntStats attributes = new IntStats();
   
   public final boolean isIdentified() {
      return identified;
   }
   
   public final void setIdentified(boolean u) {
      identified = u;
   }
   
   public final IntStats getAttributes() {
      return attributes;
   }
   
   public final void save(DataOutputStream dataOutput) {
      try {
         dataOutput.writeUTF("ArmourM");
         dataOutput.writeUTF(name);
         dataOutput.writeInt(defense);
         dataOutput.writeBoolean(identified);
         // Record layout: tag, name, defense, identified, then the stats pairs, then the attribute
         // pairs, each preceded by its count.
         int[] key = stats.keys();
         dataOutput.writeInt(key.length);
         if (key.length != 0) {
            for (int i = 0; i < key.length; ++i) {
               dataOutput.writeInt(key[i]);
               dataOutput.writeInt(stats.get(key[i]));
            }
         }
         key = attributes.keys();
         dataOutput.writeInt(key.length);
         if (key.length != 0) {
            for (int i = 0; i < key.length; ++i) {
               dataOutput.writeInt(key[i]);
               dataOutput.writeInt(attributes.get(key[i]));
            }
         }
      }
      catch (IOException e) {
      }
   }
   
   public final void load(DataInputStream dataInput) {
      try {
         name = dataInput.readUTF();
         defense = dataInput.readInt();
         identified = dataInput.readBoolean();
         // Each table is read as the count followed by that many key and value pairs; a count of 0
         // reads none.
         int length = dataInput.readInt();
         for (int i = 0; i < length; ++i) {
            // Java evaluates arguments left to right, so the key is read before its value,
            // matching save; add sums into any stats the object already holds.
            stats.add(dataInput.readInt(), dataInput.readInt());
         }
         length = dataInput.readInt();
         for (int i = 0; i < length; ++i) {
            attributes.add(dataInput.readInt(), dataInput.readInt());
         }
      }
      catch (IOException e) {
      }
   }
}
