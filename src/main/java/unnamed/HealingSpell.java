/*
 * Heals the player by level plus half the level while stat 5 is below stat 6, and gains a level
 * after every 50 such heals. When the two are equal it only posts a message and adds power to stat
 * 9.
 */
package unnamed;

public final class HealingSpell extends Spell {

    public HealingSpell() {
        name = "Healing";
        power = 4;
    }

    public final void cast() {
        Stats stats = Game.getInstance().player.stats;
        if (stats.getStat(5) == stats.getStat(6)) {
            MessageLog ml = new MessageLog();
            ml.duration = 2;
            ml.add("You are already at full health!");
            GameManager.getInstance().push(ml);
            stats.addStat(9, power);
            return;
        }
        // Level 3 heals 3 + 3 / 2 = 4.
        stats.addStat(5, level + level / 2);
        // every 50 casts the spell gains a level
        if (++progress == 50) {
            progress = 0;
            level++;
            // Power rises by 2 per level: level 2 gives 6, level 3 gives 8.
            power = 4 + (int) ((level - 1) * 2.0F);
        }
    }

    public final String getDescription() {
        return "Restores " + (level + level / 2) + " hit points.";
    }

    public final int getCost() {
        return 50;
    }
}
