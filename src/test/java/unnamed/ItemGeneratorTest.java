package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** ItemGenerator's weapons: the type rolled at a level sets the name and damage tier. */
public class ItemGeneratorTest {

	@Test
	public void rangedWeaponsAboveLevelTwentyAreNoSlings() {
		Device.setUp();
		Game.getInstance().player = new WarriorHero();
		// The type is rolled at random, so twenty tries make a stray sling likely to show up.
		for (int i = 0; i < 20; i++) {
			Weapon bow = ItemGenerator.getInstance().createRangedWeapon(25);
			assertEquals(1, bow.type);
			assertFalse(bow.name, bow.name.startsWith("Sling"));
			Weapon mixed = (Weapon) ItemGenerator.getInstance().createItem(1, 40);
			assertFalse(mixed.name, mixed.name.startsWith("Sling"));
		}
	}
}
