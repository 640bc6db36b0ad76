package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MagicalJewellery extends Item implements Equippable, Artifact {
   private boolean used;
   public IntStats attributes = new IntStats();
   public int count = 3;
   
   public MagicalJewellery() {
      name = "Magical Jewellery";
   }
   
   public final boolean isUsed() {
      return used;
   }
   
   public final void setUsed(boolean b) {
      used = b;
   }
   
   public final IntStats getAttributes() {
      return attributes;
   }
   
   /**
    * Record layout: tag, name, used, count, then the number of pairs followed by each key and
    * value. The tag is written here, but load expects the caller to have read it already.
    */
   public final void save(DataOutputStream dataOutput) {
      try {
         dataOutput.writeUTF("MJ");
         dataOutput.writeUTF(name);
         dataOutput.writeBoolean(used);
         dataOutput.writeInt(count);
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
         used = dataInput.readBoolean();
         count = dataInput.readInt();
         int length = dataInput.readInt();
         for (int i = 0; i < length; ++i) {
            attributes.add(dataInput.readInt(), dataInput.readInt());
         }
      }
      catch (IOException e) {
      }
   }
}
