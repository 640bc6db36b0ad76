/*
 * Aggressive rat monster using chase AI; all rats share one statically cached sprite.
 */
package unnamed;

public final class Rat extends Monster {
	private static ImageSprite sprite3;

	public Rat(int x, int y) {
		super(x, y);
		this.name = "Rat";
		this.aggressive = true;
		String resourceName = "/rat.png";
		if (sprite3 == null) {
			sprite3 = new ImageSprite(resourceName, 40);
		}
		this.sprite = sprite3;
		this.controller = new ChaseAi(this);
		
		int difficulty = Difficulty.averageStat(Game.getInstance().player);	
		int dropChance = 0;
		// chance runs 0 to 100: 99 or 100 gives a Master Rat at player average +2, 80 to 98 a
		// Greater Rat at +1, 0 to 10 a Weak Rat at average -1 but never below 1, and 11 to 79 a
		// plain rat.
		int chance = random.nextInt(101);
		if (chance >= 99) {
			this.name = "Master Rat";
			difficulty = Difficulty.averageStat(Game.getInstance().player) + 2;
			generateStats(dropChance, 5, 3, 0, difficulty);
		} else if (chance >= 80) {
			this.name = "Greater Rat";
			difficulty = Difficulty.averageStat(Game.getInstance().player) + 1;
			generateStats(dropChance, 5, 3, 0, difficulty);
		} else if (chance <= 10) {
			this.name = "Weak Rat";
			generateStats(dropChance, 5, 3, 0, Math.max(Difficulty.averageStat(Game.getInstance().player) - 1, 1));
		} else {
			generateStats(dropChance, 5, 3, 0, difficulty);
		}
	}
}
