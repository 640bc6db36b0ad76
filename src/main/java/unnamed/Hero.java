/*
 * Holds the player's gold, key flag, spell book, quests, buff and regeneration state on top of
 * Creature. The constructor builds stats from the subclass's factors, a 15-slot inventory and
 * eight starting spells. update, called per tick, counts the buff down and regenerates stat 9 on a
 * timer. statsChanged ends the game when stat 5 falls to zero or below and levels up when stat 7
 * reaches the threshold kept in Config.
 */
package unnamed;

public class Hero extends Creature {

    public int gold = 100;
    public boolean hasKey = false;
    public SpellBook spellBook;
    public QuestList quests;
    public boolean paused = false;
    private int regenInterval;
    private int regenAmount;
    private int regenTimer;
    public int buffAmount = 0;
    public int buffTicks = 0;

    {
        spellBook = new SpellBook();
        quests = new QuestList();
        name = "Hero";
    }

    public Hero(int hpfactor, int mpfactor, int regen, int regenInterval) {
        Stats stats = new Stats(hpfactor, mpfactor);
        stats.setStat(1, 1);
        stats.setStat(0, 1);
        stats.setStat(3, 1);
        stats.setStat(4, 1);
        stats.setStat(2, 1);
        stats.setStat(8, 1);
        // The level threshold lives in Config, not in the hero, so each new hero resets it to 300.
        Config.nextLevelXp = 300;
        setStats(stats);
        inventory = new ItemBag(15);
        spellBook.add(new HealingSpell());
        spellBook.add(new BuffSpell());
        spellBook.add(new IdentificationSpell());
        spellBook.add(new EnemyStatsSpell());
        spellBook.add(new FireballSpell());
        spellBook.add(new FireBlast());
        spellBook.add(new FrozenBallSpell());
        spellBook.add(new FrozenBlastSpell());
        regenAmount = regen;
        this.regenInterval = regenInterval;
        // The timer starts full, so the first regeneration comes after regenInterval updates.
        regenTimer = regenInterval;
    }

    public final void update() {
        if (buffTicks > 0) {
            buffTicks--;
            if (buffTicks == 0) {
                buffAmount = 0;
            }
        }
        // regenerates every regenInterval ticks until the stat is at its maximum
        if (stats.getStat(9) == stats.getStat(10)) {
            return;
        }
        regenTimer--;
        if (regenTimer == 0) {
            regenTimer = regenInterval;
            stats.addStat(9, regenAmount);
        }
    }

    public final void statsChanged(Stats stats) {
        if (stats.getStat(5) <= 0) {
            GameManager.getInstance().replace(new TitleScreen());
        }
        if (stats.getStat(7) >= Config.nextLevelXp) {
            // Leftover experience carries over: with 350 against a threshold of 300, 50 remain.
            // One call gains at most one level.
            stats.addStat(7, -Config.nextLevelXp);
            stats.addStat(8, 6);
            // Computed after stat 8 has grown, so with an average stat of 3 the next level needs
            // 900.
            Config.nextLevelXp = Difficulty.averageStat(this) * 3 * 100;
            MessageLog ml = Game.getInstance().messageLog;
            if (ml == null) {
                ml = new MessageLog();
                Game.getInstance().messageLog = ml;
            }
            ml.add("You level up!");
        }
    }
}
