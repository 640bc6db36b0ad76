/*
 * Equippable trinket with an identified flag, a type number and a table of magical attributes,
 * saved to and loaded from a data stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MagicalJewellery extends Item implements Equippable, Artifact {
   /**
    * Starts false; only setIdentified and load change it.
    */
   private boolean identified;
   public IntStats attributes = new IntStats();
   /**
    * Defaults to 3 and is replaced by the saved value on load.
    */
   public int type = 3;
   
   public MagicalJewellery() {
      name = "Magical Jewellery";
   }
   
   public final boolean isIdentified() {
      return identified;
   }
   
   public final void setIdentified(boolean b) {
      identified = b;
   }
   
   public final IntStats getAttributes() {
      return attributes;
   }
   
   /**
    * Record layout: tag, name, identified, type, then the number of pairs followed by each key and
    * value. The tag is written here, but load expects the caller to have read it already.
    */
   public final void save(DataOutputStream dataOutput) {
      try {
         dataOutput.writeUTF("MJ");
         dataOutput.writeUTF(name);
         dataOutput.writeBoolean(identified);
         dataOutput.writeInt(type);
         int[] key = attributes.keys();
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
         identified = dataInput.readBoolean();
         type = dataInput.readInt();
         int length = dataInput.readInt();
         for (int i = 0; i < length; ++i) {
            // Arguments are evaluated left to right, so each key is read before its value, in the
            // order save wrote them; add sums into any attributes already present.
            attributes.add(dataInput.readInt(), dataInput.readInt());
         }
      }
      catch (IOException e) {
      }
   }
}
