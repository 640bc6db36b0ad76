package unnamed;

/**
 * Shows the stats of the enemy at the target position.
 */
public final class EnemyStatsSpell extends TargetedSpell {
    
    public EnemyStatsSpell() {
        this.name = "Enemy Stats";
        this.power = 5;
        this.magicNeeded = 3;
    }
    
    /**
     * A cost of -1 marks a spell that does not level.
     */
    public final int getCost() { return -1; }
    
    public final String describe() { return this.name; }
    
    /**
     * Progress and level never change here, in line with the -1 cost.
     */
    public final void castAt(int x, int y) {
        // show stats:
        Game game = Game.getInstance();
        // Only a Monster at the target opens the stats screen; any other tile adds power back to
        // stat 9.
        Drawable drawable = game.dungeon.map.topObject(x, y);
        if (drawable instanceof Monster) {
        	GameManager.getInstance().push(new StatsScreen((Monster)drawable));
        } else {
        	Stats playerStats = game.player.stats;
        	playerStats.addStat(9, power);
        }
    }
    
    public final void cast() {
        // The prompt later calls castAt with the chosen target.
        TargetCursor playerData = new TargetCursor(this);
        GameManager.getInstance().push(playerData);
    }
    
    public final String getDescription() {
    	return "Shows enemy statistics"; 
    }
}
