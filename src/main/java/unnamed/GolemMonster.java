/*
 * Builds a golem monster that chases the player, with stats and gear scaled to the player's
 * average stat. One roll from 0 to 100 picks the tier and name. 99 and up gives Master (+3), 80 to
 * 98 gives Greater (+2), 10 or below gives Weak (−1, at least 1), and the rest stay at the
 * player's average. Every tier gets a melee weapon.
 */
package unnamed;

public final class GolemMonster extends Monster {
	
	/**
	 * Static, so the sprite image is loaded once and shared by all golems.
	 */
	private static ImageSprite golemSprite;
	
	/** Golem creates items themselves */
	public GolemMonster(int x, int y) {
		super(x, y);
		this.name = "Golem";
		this.aggressive = true;
		String imageFile = "/golem.png";
		if (golemSprite == null) {
			golemSprite = new ImageSprite(imageFile, 40);
		}
		sprite = golemSprite;
		controller = new ChaseAi(this);
		int iStat = Difficulty.averageStat(Game.getInstance().player);
		final int result = random.nextInt(101);
		// Any roll reaching this branch is at least 99, so the extra item is always equipped here.
		if (result >= 99) {
			generateStats(0, 2, 3, 0, Difficulty.averageStat(Game.getInstance().player) + 3);
			this.name = "Master Golem";
			equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(iStat), stats);
			if (result >= 80) {
				// Item type 2 is cast to `Equippable` before equipping.
				equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, iStat), stats);
			}
		} else if (result >= 80) {
			generateStats(0, 2, 3, 0, Difficulty.averageStat(Game.getInstance().player) + 2);
			this.name = "Greater Golem";
			equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(iStat), stats);
			if (result >= 80) {
				equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, iStat), stats);
			}
		} else if (result <= 10) {
			// The floor of 1 keeps a low-level player from producing a zero or negative base for a
			// weak golem.
			int diff = Difficulty.averageStat(Game.getInstance().player) - 1;
			if (diff <= 0) {
				diff = 1;
			}
			generateStats(0, 2, 3, 0, diff);
			this.name = "Weak Golem";
			equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(iStat), stats);
			if (result >= 80) {
				equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, iStat), stats);
			}
		} else {
			generateStats(0, 2, 3, 0, iStat);
			equipment.equip(ItemGenerator.getInstance().createMeleeWeapon(iStat), stats);
			if (result >= 80) {
				equipment.equip((Equippable) ItemGenerator.getInstance().createItem(2, iStat), stats);
			}
		}
	}
}
