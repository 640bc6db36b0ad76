/*
 * Builds an ork whose tier, stats, weapon and sprite are rolled at construction and scaled from
 * the player's average stat. Every ork is aggressive and driven by a ChaseAi.
 */
package unnamed;

public final class Ork extends Monster {
    /**
     * Shared by every ork; the archer sprite replaces it for ranged variants.
     */
    private static ImageSprite orkSprite = new ImageSprite("/ork.png", 40);
    private static ImageSprite orkArcherSprite = new ImageSprite("/ork_archer.png", 40);

    public Ork(int x, int y) {
        super(x, y);
        Ork ork = this;
        ork.name = "Ork";
        ork.aggressive = true;
        ork.sprite = orkSprite;
        ork.controller = new ChaseAi(ork);
        int avg = Difficulty.averageStat(Game.getInstance().player);
        int roll;
        // The roll is 0 to 100: 95 and up gives a Master Ork at the average stat plus 3, 80 to 94
        // a Greater Ork at plus 1, 10 or less a Weak Ork at minus 1 (at least 1), and anything
        // else a plain ork at the average. In every tier, one nextInt(3) outcome in three makes it
        // an archer with a ranged weapon; otherwise it gets a melee weapon.
        if ((roll = random.nextInt(101)) >= 95) {
            ork = this;
            int level = Difficulty.averageStat(Game.getInstance().player);
            level += 3;
            if (ork.random.nextInt(3) != 2) {
                ork.name = "Master Ork";
                ork.generateStats(0, 4, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(level), ork.stats);
            } else {
                ork.sprite = orkArcherSprite;
                ork.name = "Master Ork Archer";
                ork.generateStats(4, 0, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), ork.stats);
            }
            // The roll is at least 80 in this branch, so a Master Ork always gets the extra item,
            // built at the player's average rather than the tier level.
            if (roll >= 80)
                this.equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, avg), this.stats);
            return;
        } else if (roll >= 80) {
            ork = this;
            int level = Difficulty.averageStat(Game.getInstance().player);
            level++;
            if (ork.random.nextInt(3) != 2) {
                ork.name = "Greater Ork";
                ork.generateStats(0, 4, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(level), ork.stats);
            } else {
                ork.sprite = orkArcherSprite;
                ork.name = "Greater Ork Archer";
                ork.generateStats(4, 0, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), ork.stats);
            }
            // Likewise always true here, so Greater Orks also get the extra item.
            if (roll >= 80)
                this.equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, avg), this.stats);
            return;
        } else if (roll <= 10) {
            ork = this;
            int level = Difficulty.averageStat(Game.getInstance().player);
            if (--level <= 0)
                level = 1;
            if (ork.random.nextInt(3) != 2) {
                ork.name = "Weak Ork";
                ork.generateStats(0, 4, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(level), ork.stats);
            } else {
                ork.sprite = orkArcherSprite;
                ork.name = "Weak Ork Archer";
                ork.generateStats(4, 0, 4, 0, level);
                ork.equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), ork.stats);
            }
            // The roll is at most 10 here, so Weak Orks never get the extra item.
            if (roll >= 80)
                this.equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, avg), this.stats);
            return;
        } else {
            if (random.nextInt(3) != 2) {
                // A melee plain ork keeps the name Ork set above.
                generateStats(0, 4, 4, 0, avg);
                equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(avg), stats);
            } else {
                sprite = orkArcherSprite;
                name = "Ork Archer";
                generateStats(4, 0, 4, 0, avg);
                equipment.equip(ItemGenerator.getInstance().createRangedWeapon(avg), stats);
            }
            // The roll is below 80 in this branch, so plain orks get no extra item.
            if (roll >= 80)
                this.equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, avg), this.stats);
            return;
        }
    }
}
