/*
 * Builds a skeleton monster whose rank, fighting style and gear are rolled at construction. All
 * skeletons share one sprite sheet, which the first instance loads. A roll from 0 to 100 picks the
 * rank and shifts its level from the player's averaged stat. A one-in-three roll then chooses a
 * melee build with a melee weapon; otherwise the skeleton becomes an archer with a ranged weapon.
 */
package unnamed;

public final class Skeleton extends Monster {
  private static ImageSprite sprites;

  public Skeleton(int x, int y) {
    super(x, y);
    name = "Skeleton";
    aggressive = true;
    String sr = "/skeleton.png";
    // The static sprite is created only once and reused by every later skeleton.
    if (sprites == null) sprites = new ImageSprite(sr, 40);
    sprite = sprites;
    controller = new ChaseAi(this);
    int level = Difficulty.averageStat(Game.getInstance().player);
    // gen covers 0 to 100: 99 to 100 gives a master (level +2), 80 to 98 a greater (level +1), 0
    // to 10 a weak one (level -1), and 11 to 79 a plain skeleton at the player's level.
    int gen = random.nextInt(101);
    if (gen >=99){
        int generatedLevel = Difficulty.averageStat(Game.getInstance().player);
        generatedLevel+=2;
        if (random.nextInt(3) == 2) {
          name = "Master Skeleton";
          generateStats(2,4,2,0,generatedLevel);        
          equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(generatedLevel),stats);
        }
        else
        {
          name = "Master Skeleton Archer";
          generateStats(4,2,2,0,generatedLevel);
          equipment.equip(ItemGenerator.getInstance().createRangedWeapon(generatedLevel),stats);
        }
        // The extra item uses the unshifted level, not generatedLevel.
        if (gen>=80)
        equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2,level),stats); 
    }
    else
    if (gen >=80){
        int generatedLevel = Difficulty.averageStat(Game.getInstance().player);
        generatedLevel++;
        if (random.nextInt(3) == 2) {
          name = "Greater Skeleton";
          generateStats(2,4,2,0,generatedLevel);        
          equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(generatedLevel),stats);
        }
        else
        {
          name = "Greater Skeleton Archer";
          generateStats(4,2,2,0,generatedLevel);
          equipment.equip(ItemGenerator.getInstance().createRangedWeapon(generatedLevel),stats);
        }
        if (gen>=80)
        equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2,level),stats); 
    } 
    else
    if (gen <= 10)
    {
        int generatedLevel = Difficulty.averageStat(Game.getInstance().player);
        generatedLevel--;
        // Weak skeletons never go below level 1; for example, an average of 1 drops to 0 and is
        // raised back to 1.
        if (generatedLevel <= 0) generatedLevel = 1;
        if (random.nextInt(3) == 2) {
          name = "Weak Skeleton";
          generateStats(2,4,2,0,generatedLevel);        
          equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(generatedLevel),stats);
        }
        else
        {
          name = "Weak Skeleton Archer";
          generateStats(4,2,2,0,generatedLevel);
          equipment.equip(ItemGenerator.getInstance().createRangedWeapon(generatedLevel),stats);
        }
        if (gen>=80)
        equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2,level),stats); 
    }
    else
    {
    // The plain melee build keeps the default name set above.
    if (random.nextInt(3) == 2) {      
      generateStats(2,4,2,0,level);
      equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(level),stats);
    }
    else
    {
      name = "Skeleton Archer";
      generateStats(4,2,2,0,level);
      equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level),stats);
    }
    if (gen>=80)
    equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2,level),stats); 
    }

  }
}
