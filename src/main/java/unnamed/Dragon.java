/*
 * Builds an aggressive dragon that chases with ChaseAi and rolls its tier once at construction.
 * The roll sets the name and a level offset from the player's average stat. The three named tiers
 * also get a ranged weapon and a second generated item, and every tier passes the same 3, 0, 3, 0
 * stat arguments.
 */
package unnamed;

public class Dragon extends Monster {

    /**
     * Shared by every Dragon, so the image is loaded only on the first construction.
     */
    private static ImageSprite sprite5;

    public Dragon(int x, int y) {
        super(x, y);
        name = "Dragon";
        aggressive = true;
        String file = "/dragon_b1.png";
        if (sprite5 == null) {
            sprite5 = new ImageSprite(file, 40);
        }
        sprite = sprite5;
        controller = new ChaseAi(this);
        int avgLevel = Difficulty.averageStat(Game.getInstance().player);
        // nextInt(101) gives 0 to 100: 99 and 100 make a Master, 80 to 98 a Greater, 0 to 10 a
        // Weak dragon, and 11 to 79 a plain one.
        int rnd = random.nextInt(101);
        if (rnd >= 99) {
            name = "Master Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            level += 2;
            generateStats(3, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
            equipment.equip(
                    (Equippable) ItemGenerator.getInstance().createItem(2, level),
                    stats);
        } else if (rnd >= 80) {
            name = "Greater Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            level++;
            generateStats(3, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
            equipment.equip(
                    (Equippable) ItemGenerator.getInstance().createItem(2, level),
                    stats);
        } else if (rnd <= 10) {
            name = "Weak Dragon";
            int level = Difficulty.averageStat(Game.getInstance().player);
            // With an average stat of 1 this gives 0, which the clamp below raises to 1.
            level--;
            if (level <= 0) {
                level = 1;
            }
            generateStats(3, 0, 3, 0, level);
            equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
            equipment.equip(
                    (Equippable) ItemGenerator.getInstance().createItem(2, level),
                    stats);
        } else {
            // The plain tier gets no equipment here.
            generateStats(3, 0, 3, 0, avgLevel);
        }
    }
}
