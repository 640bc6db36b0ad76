/*
 * Tests that equipping and unequipping items move the hero's stats 0 to 4 by exactly the sum of
 * each worn item's plain stats table and, for magical items, its attributes table. Each test makes
 * a new WarriorHero the game's player and snapshots its stats with base before equipping anything.
 * assertStats then adds up the tables of the items that should still be worn. Items that were
 * replaced, pushed out or already removed must add nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Equipment.equip/unequip move the hero's stats by the item's plain modifiers and magic bonuses.
 */
public class EquipmentTest {

	/**
	 * Copies stats 0 to 4 before any item is worn, so later checks measure only what the items
	 * add.
	 */
	private static int[] base(Hero hero) {
		int[] s = new int[5];
		for (int k = 0; k < 5; k++) {
			s[k] = hero.stats.getStat(k);
		}
		return s;
	}

	/** Checks stats 0 to 4 against the base plus every given table. */
	private static void assertStats(Hero hero, int[] base, IntStats[] added) {
		for (int k = 0; k < 5; k++) {
			int expected = base[k];
			for (int i = 0; i < added.length; i++) {
				// For example, base 5 plus tables holding -2 and 1 at index k gives an expected 4.
				expected += added[i].get(k);
			}
			assertEquals("stat " + k, expected, hero.stats.getStat(k));
		}
	}

	@Test
	public void weaponsAndArmourAddTheirModifiersAndReplacedOnesAreTakenBack() {
		Device.setUp();
		Hero hero = new WarriorHero();
		Game.getInstance().player = hero;
		Equipment e = hero.equipment;
		int[] base = base(hero);
		// a bow carries -2 on stat 3 for a non-archer; the enchanted copy adds its magic bonus
		MagicalWeapon bow = ItemGenerator.enchantWeapon(ItemGenerator.getInstance().createRangedWeapon(5), 5);
		MagicalArmour mail = ItemGenerator.enchantArmour((Armour)ItemGenerator.getInstance().createItem(2, 5), 5);
		// Sets stat 0 of the mail's plain table to 2, so the expected sum includes a known armour
		// value that is not zero.
		mail.stats.put(0, 2);

		e.equip(bow, hero.stats);
		e.equip(mail, hero.stats);
		assertStats(hero, base, new IntStats[] {bow.getStats(), bow.getAttributes(), mail.getStats(), mail.getAttributes()});
		assertEquals(-2, bow.getStats().get(3));

		Weapon knife = ItemGenerator.getInstance().createMeleeWeapon(1);
		knife.stats.put(4, 3);
		// The knife takes the weapon slot from the bow, so the expected tables below lose both of
		// the bow's tables.
		e.equip(knife, hero.stats);
		assertSame(knife, e.weaponSlot);
		assertStats(hero, base, new IntStats[] {knife.getStats(), mail.getStats(), mail.getAttributes()});

		e.unequip(mail, hero.stats);
		e.unequip(knife, hero.stats);
		// An empty table array makes the expected values equal the snapshot, so every bonus must
		// have been taken back.
		assertStats(hero, base, new IntStats[0]);
	}

	@Test
	public void aThirdRingPushesOutTheOldestAndItsBonus() {
		Device.setUp();
		Hero hero = new WarriorHero();
		Game.getInstance().player = hero;
		Equipment e = hero.equipment;
		int[] base = base(hero);
		MagicalJewellery[] rings = new MagicalJewellery[3];
		for (int i = 0; i < 3; i++) {
			rings[i] = (MagicalJewellery)ItemGenerator.getInstance().createItem(4, 5);
			e.equip(rings[i], hero.stats);
		}
		MagicalJewellery amulet = (MagicalJewellery)ItemGenerator.getInstance().createItem(3, 5);
		e.equip(amulet, hero.stats);

		// Three rings fill two slots, so the oldest, rings[0], is pushed out and only the
		// attributes of the two rings still worn and of the amulet count.
		assertSame(rings[1], e.ringSlotA);
		assertSame(rings[2], e.ringSlotB);
		assertSame(amulet, e.amuletSlot);
		assertStats(hero, base, new IntStats[] {rings[1].getAttributes(), rings[2].getAttributes(), amulet.getAttributes()});

		e.unequip(rings[1], hero.stats);
		e.unequip(rings[0], hero.stats); // no longer worn: nothing changes
		assertStats(hero, base, new IntStats[] {rings[2].getAttributes(), amulet.getAttributes()});
	}
}
