/*
 * Calls BlacksmithScreen.buy and sell directly, without going through its menu. Before each test a
 * new hero becomes the game's player and a new screen is made, so every test starts with a fresh
 * hero and fresh stock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

/** The Blacksmith's rules: buying pays the item's value in gold, selling pays it back. */
public class BlacksmithTest {
	private Hero hero;
	private BlacksmithScreen smith;

	@Before
	public void setUp() {
		Device.setUp();
		// GameManager is made once, with no canvas, because a refused purchase pushes a MessageLog
		// onto it.
		if (GameManager.getInstance() == null) {
			GameManager.init(null);
		}
		hero = new WarriorHero();
		Game.getInstance().player = hero;
		smith = new BlacksmithScreen();
	}

	@Test
	public void buyingTakesGoldOrIsRefused() {
		Weapon sword = ItemGenerator.getInstance().createMeleeWeapon(4);
		int price = ItemGenerator.getValue(sword);
		// One gold short takes the not-enough-gold branch, so neither the gold nor the inventory
		// changes.
		hero.gold = price - 1;
		smith.buy(sword);
		assertEquals(price - 1, hero.gold);
		assertEquals(0, hero.inventory.items.size());

		// Five over the price lets the purchase through, leaving exactly 5.
		hero.gold = price + 5;
		smith.buy(sword);
		assertEquals(5, hero.gold);
		assertSame(sword, hero.inventory.items.elementAt(0));

		// no room: refused and nothing paid
		while (hero.inventory.add(new Item())) {
		}
		Armour armour = (Armour) ItemGenerator.getInstance().createItem(2, 1);
		hero.gold = 1000;
		smith.buy(armour);
		assertEquals(1000, hero.gold);
		assertFalse(hero.inventory.items.contains(armour));
	}

	@Test
	public void sellingUnequipsAndPaysTheValue() {
		Armour armour = new Armour();
		armour.defense = 5;
		armour.stats.put(3, 2);
		hero.inventory.add(armour);
		// Defence (stat 3) is read before equipping, so matching it after the sale shows that
		// unequip took the armour's +2 back off.
		int defence = hero.stats.getStat(3);
		hero.equipment.equip(armour, hero.stats);
		hero.gold = 10;

		smith.sell(armour);
		assertEquals(10 + ItemGenerator.getValue(armour), hero.gold);
		assertEquals(0, hero.inventory.items.size());
		assertNull(hero.equipment.armourSlot);
		assertEquals(defence, hero.stats.getStat(3));
	}
}
