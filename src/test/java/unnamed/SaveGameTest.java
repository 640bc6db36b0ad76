/*
 * Fills a hero with non-default gold, stats, spells, a quest and an explored tile, and builds a
 * level-3 dungeon. The hero gets one item of each kind, some equipped and one in a quick slot. The
 * test saves everything to a byte stream, stores it as record 1, loads it with loadGame and
 * compares field by field. Slot checks show that loaded equipment points to objects in the loaded
 * inventory. A second save must then match the first stream from byte 4 on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Save Game and Load Game: what saveGame writes to record 1, loadGame brings back. */
public class SaveGameTest {

	/**
	 * Writes the whole game state to memory. It runs twice so the two streams can be compared.
	 */
	private static ByteArrayOutputStream save() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SaveGame.saveGame(new DataOutputStream(out));
		return out;
	}

	@Test
	public void savedHeroLoadsBackFieldForField() {
		Device.setUp();
		Game game = Game.getInstance();
		Hero hero = new WarriorHero();
		game.player = hero;
		// Builds level 3. The seed and map width it leaves are read later to check that loading
		// restores them.
		game.dungeon.generate(3, false, 0L);
		hero.gold = 1234;
		hero.buffAmount = 2;
		hero.buffTicks = 5;
		// Config.nextLevelXp is static, so this checks that saving and loading carry it along with
		// the hero.
		Config.nextLevelXp = 900;
		hero.stats.setStat(0, 4);
		hero.stats.setStat(2, 3);
		hero.stats.setStat(4, 4);
		hero.stats.setStat(7, 120);
		hero.spellBook.get(0).level = 3;
		hero.quests.add(new KillQuest("Ork", 3));
		game.dungeon.map.explored[1][2] = true;

		// one item of each kind, the bonus tables with two entries each
		Weapon weapon = new Weapon();
		weapon.damage = new DamageRange(2, 5);
		weapon.getStats().put(3, -1);
		weapon.getStats().put(0, 2);
		MagicalWeapon magical = new MagicalWeapon();
		magical.damage = new DamageRange(3, 7);
		magical.type = 1;
		magical.bonus = 2;
		magical.setIdentified(true);
		magical.getStats().put(3, -2);
		magical.getStats().put(4, 1);
		magical.getAttributes().put(1, 2);
		magical.getAttributes().put(2, 1);
		Armour armour = new Armour();
		armour.defense = 4;
		armour.stats.put(3, 1);
		armour.stats.put(4, 1);
		MagicalArmour magicArmour = new MagicalArmour();
		magicArmour.defense = 6;
		magicArmour.setIdentified(true);
		magicArmour.stats.put(3, 2);
		magicArmour.stats.put(0, 1);
		magicArmour.attributes.put(4, 1);
		magicArmour.attributes.put(2, 2);
		MagicalJewellery ring = new MagicalJewellery();
		ring.type = 4;
		ring.setIdentified(true);
		ring.attributes.put(4, 1);
		ring.attributes.put(1, 3);
		UsableItem potion = new UsableItem();
		potion.name = "Healing Potion : 12";
		potion.effect = new RestoreHealthEffect(12, potion);
		Item[] all = { weapon, magical, armour, magicArmour, ring, potion };
		for (int i = 0; i < all.length; i++) {
			hero.inventory.add(all[i]);
		}
		hero.equipment.equip(magical, hero.stats);
		hero.equipment.equip(magicArmour, hero.stats);
		hero.equipment.equip(ring, hero.stats);
		hero.equipment.quickSlot1 = weapon;
		// These are set after all the equipping, so the snapshot below holds exactly these values
		// together with the item bonuses.
		hero.stats.setStat(5, 13);
		hero.stats.setStat(9, 4);
		// Takes a snapshot of stats 0 to 10, made after equipping, so the item bonuses are part of
		// what must come back.
		int[] stats = new int[11];
		for (int i = 0; i < stats.length; i++) {
			stats[i] = hero.stats.getStat(i);
		}
		long seed = game.dungeon.seed;
		int width = game.dungeon.map.width;
		ByteArrayOutputStream out = save();
		byte[] saved = out.toByteArray();

		assertTrue(RecordStoreUtil.openStore("SaveGameTest", true));
		// The assertion needs this to be the store's first record, id 1, because readRecord(1)
		// reads it back.
		assertEquals(1, RecordStoreUtil.addRecord(out));
		SaveGame.loadGame(RecordStoreUtil.readRecord(1));
		RecordStoreUtil.closeStore();

		Hero loaded = game.player;
		// loadGame puts a new hero object into game.player instead of filling in the old one.
		assertNotSame(hero, loaded);
		assertTrue(loaded instanceof WarriorHero);
		assertEquals(1234, loaded.gold);
		assertEquals(900, Config.nextLevelXp);
		for (int i = 0; i < stats.length; i++) {
			assertEquals("stat " + i, stats[i], loaded.stats.getStat(i));
		}
		assertEquals(hero.x, loaded.x);
		// The loaded hero must be placed on the map at the saved hero's position.
		assertTrue(game.dungeon.map.hasObject(hero.x, hero.y, loaded));
		assertEquals(3, game.dungeon.level);
		assertEquals(seed, game.dungeon.seed);
		assertEquals(width, game.dungeon.map.width);
		assertTrue(game.dungeon.map.explored[1][2]);
		Vector items = loaded.inventory.items;
		assertEquals(all.length, items.size());
		for (int i = 0; i < all.length; i++) {
			// Only the class of each item and its order are compared here, not its field values.
			assertSame(all[i].getClass(), items.elementAt(i).getClass());
		}
		// The slots must hold the very same objects as the inventory entries, not separate copies.
		assertSame(items.elementAt(1), loaded.equipment.weaponSlot);
		assertSame(items.elementAt(3), loaded.equipment.armourSlot);
		assertSame(items.elementAt(4), loaded.equipment.ringSlotA);
		assertSame(items.elementAt(0), loaded.equipment.quickSlot1);
		assertEquals("Kill 3 x Ork", loaded.quests.get(0).getName());
		assertEquals(3, loaded.spellBook.get(0).level);
		// Saving again writes the same stream, past the game seed that generating a level renews.
		byte[] again = save().toByteArray();
		assertTrue(Arrays.equals(Arrays.copyOfRange(saved, 4, saved.length),
				Arrays.copyOfRange(again, 4, again.length)));
	}
}
