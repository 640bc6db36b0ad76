/*
 * Monster that picks one of four ranks from a roll of 0 to 100 and scales its stats to the
 * player's average from Difficulty. Every rank gets a melee weapon, and rolls of 80 or more also
 * get an item from createItem(2, ...). All instances share one sprite, loaded on the first
 * construction.
 */
package unnamed;

public final class LiveFire extends Monster {
   private static ImageSprite sprite2;
   
   public LiveFire(int tileX, int tileY) {
      super(tileX, tileY);
      name = "Live Fire";
      aggressive = true;
      String filename = "/livefire.png";
      // Static cache: the first LiveFire loads the image and later ones reuse it.
      if (sprite2 == null) {
         sprite2 = new ImageSprite(filename, 40);
      }
      sprite = sprite2;
      controller = new ChaseAi(this);
      
      // Items use the player's plain average in every rank; only the stat level shifts by rank.
      int randomNum = Difficulty.averageStat(Game.getInstance().player);
      int k;
      // Rolls of 99 or 100 give Master at average plus 2, 80 to 98 give Greater at plus 1, 0 to 10
      // give Weak at minus 1, and the rest are normal.
      if ((k = random.nextInt(101)) >= 99) {
         name = "Master Live Fire";
         generateStats(2, 2, 2, 0, Difficulty.averageStat(Game.getInstance().player) + 2);
         equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(randomNum), stats);
         
         if (k >= 80) {
            equipment.equip((Equippable)ItemGenerator.getInstance().createItem(2, randomNum), stats);
         }
      }
      else if (k >= 80) {
         name = "Greater Live Fire";
         generateStats(2, 2, 2, 0, Difficulty.averageStat(Game.getInstance().player) + 1);
         equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(randomNum), stats);
         
         if (k >= 80) {
            equipment.equip((Equippable)ItemGenerator.getInstance().createItem(2, randomNum), stats);
         }
      }
      else if (k <= 10) {
         name = "Weak Live Fire";
         int diffAverage = Difficulty.averageStat(Game.getInstance().player) - 1;
         // A player average of 1 would give level 0, so it is raised to 1; averages 1 and 2
         // therefore both give 1.
         if (diffAverage <= 0) {
            diffAverage = 1;
         }
         generateStats(2, 2, 2, 0, diffAverage);
         equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(randomNum), stats);
         
         if (k >= 80) {
            equipment.equip((Equippable)ItemGenerator.getInstance().createItem(2, randomNum), stats);
         }
      }
      else {
         generateStats(2, 2, 2, 0, Difficulty.averageStat(Game.getInstance().player));
         equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(randomNum), stats);
         
         if (k >= 80) {
            equipment.equip((Equippable)ItemGenerator.getInstance().createItem(2, randomNum), stats);
         }
      }
   }
}
