/*
 * Averages six numbers for a creature: stats 0 to 4 with the equipment's share subtracted, plus
 * stat 8, using integer division.
 */
package unnamed;

public final class Difficulty {
   private Difficulty() {
   }
   
   public static int averageStat(Creature c) {
      Stats stats = c.stats;
      IntStats ati = c.equipment.getStats();
      // For example, five adjusted values of 5 and a stat 8 of 3 give 28 / 6 = 4, the remainder
      // dropped.
      return (0 + (stats.getStat(1) - ati.get(1)) + (stats.getStat(0) - ati.get(0)) + (stats.getStat(2) - ati.get(2)) + (stats.getStat(4) - ati.get(4)) + (stats.getStat(3) - ati.get(3)) + stats.getStat(8)) / 6;
   }
}
