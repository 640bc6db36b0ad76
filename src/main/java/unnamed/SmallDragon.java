/*
 * Builds an aggressive, chasing small dragon whose tier is rolled once as in Dragon, with stat
 * arguments 4, 0, 3, 0. Master and Greater tiers sit 4 and 2 levels above the player's average
 * stat and Weak sits one below. The three named tiers get only a ranged weapon.
 */
package unnamed;

public final class SmallDragon extends Monster {

    /**
     * Shared by every SmallDragon and loaded on the first construction.
     */
    private static ImageSprite sprite4;

    public SmallDragon(int x, int y) {
        super(x, y);
        name = "Small Dragon";
        aggressive = true;
        String file = "/dragon_s1.png";
        if (sprite4 == null) {
            sprite4 = new ImageSprite(file, 40);
        }
        sprite = sprite4;
        controller = new ChaseAi(this);
        int avgLevel = Difficulty.averageStat(Game.getInstance().player);
        // 99 to 100 gives Master, 80 to 98 Greater, 0 to 10 Weak, and the rest plain.
        int rnd = random.nextInt(101);
        if (rnd >= 99) {
            name = "Master Small Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            level += 4;
            generateStats(4, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
        } else if (rnd >= 80) {
            name = "Greater Small Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            level += 2;
            generateStats(4, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
        } else if (rnd <= 10) {
            name = "Weak Small Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            level--;
            // An average stat of 1 would give 0, so the level is raised to 1.
            if (level <= 0) {
                level = 1;
            }
            generateStats(4, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
        } else {
            generateStats(4, 0, 3, 0, avgLevel);
        }
    }
}
