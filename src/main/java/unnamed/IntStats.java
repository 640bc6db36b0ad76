/*
 * Sparse map from int keys to int totals, stored in a Hashtable under each key's decimal string.
 * get reads a missing key as 0, add adds onto any existing total, and addAll merges another table
 * by summing the keys the two share.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class IntStats {
   private Hashtable table = new Hashtable();
   
   public final void add(int key, int value) {
      Integer destinationInt;
      if ((destinationInt = this.getEntry(key)) == null) {
         this.put(key, value);
      }
      else {
         this.put(key, value + destinationInt.intValue());
      }
   }
   
   public final void put(int key, int value) {
      String key1 = Integer.toString(key);
      this.table.put(key1, new Integer(value));
   }
   
   public final Integer getEntry(int key) {
      String key1 = Integer.toString(key);
      return (Integer)this.table.get(key1);
   }
   
   public final int get(int key) {
      Integer intValue;
      // getEntry gives null for a missing key, and get turns that into 0.
      return (intValue = this.getEntry(key)) == null ? 0 : (int)intValue;
   }
   
   /**
    * Keys come out in the Hashtable's enumeration order, not sorted.
    */
   public final int[] keys() {
      Enumeration k = table.keys();
      int[] keys = new int[table.size()];
      int i = 0;
      
      while (k.hasMoreElements()) {
         // Only put writes to the private table, always using Integer.toString, so each key parses
         // back to the int it came from.
         keys[i] = Integer.parseInt((String)k.nextElement());
         i++;
      }
      return keys;
   }
   
   public final void addAll(IntStats intStats) {
      if (intStats != null) {
         int[] keys = intStats.keys();
         for (int i = 0; i < keys.length; ++i) {
            // Example: {1:3} merged with {1:2, 4:5} becomes {1:5, 4:5}.
            add(keys[i], intStats.getEntry(keys[i]).intValue());
         }
      }
   }
}
