package unnamed;

/**
 * Widens the hero's field of view for some turns: DungeonScreen adds buffAmount to the sight
 * radius and Hero.update counts buffTicks down.
 */
public final class BuffSpell extends Spell {

    public BuffSpell() {
        name = "Far Sight";
        power = 6;
        magicNeeded = 2;
    }

    public final void cast() {
        Hero player = Game.getInstance().player;
        // For example, level 2 sees 3 tiles further for 20 turns.
        player.buffAmount = level + 1;
        player.buffTicks = 10 + level * 5;
        // every 50 casts the spell gains a level
        if (++progress == 50) {
            progress = 0;
            level++;
            // Power rises by 2 per level: 6 at level 1, 8 at level 2.
            power = 6 + (level - 1) * 2;
        }
    }

    public final String getDescription() {
        // Uses the same formulas as cast, so the text matches the next cast's effect.
        return "Widens your sight by " + (level + 1) + " tiles for " + (10 + level * 5) + " turns.";
    }

    public final int getCost() {
        return 50;
    }
}
