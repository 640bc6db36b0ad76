package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The cast menu as DungeonScreen's key 3 opens it: refusals leave the hero's mana and turn alone,
 * a cast takes the spell's mana cost and ends the turn.
 */
public class SpellScreenTest {

	/** The game's canvas with its frame loop left out, so the test drives the screen itself. */
	private static final class QuietCanvas extends GameCanvas {
		QuietCanvas() {
			super(false, null, 30);
		}

		public void run() {
		}
	}

	private static GameCanvas canvas;

	/** Opens the cast menu, moves down to the given spell and presses fire on it. */
	private static void cast(int spellIndex) {
		SpellScreen screen = new SpellScreen();
		screen.canvas = canvas;
		screen.init();
		// One more press than spellIndex, so cast(2) presses down three times.
		for (int i = 0; i <= spellIndex; i++) {
			Input.keyPressed(0, GameCanvas.DOWN);
			screen.update();
		}
		Input.keyPressed(0, GameCanvas.FIRE);
		screen.update();
	}

	@Test
	public void refusesWithoutMagicOrManaAndChargesTheCost() {
		Device.setUp();
		if (canvas == null) {
			canvas = new QuietCanvas();
		}
		Hero hero = new MageHero();
		Game.getInstance().player = hero;
		Spell identification = hero.spellBook.get(2);
		Spell enemyStats = hero.spellBook.get(3);

		// magic 1 is below Identification's 15
		cast(2);
		// 5 is the MageHero's starting mana; the refusal leaves it unchanged.
		assertEquals(5, hero.stats.getStat(9));
		assertFalse(hero.paused);
		assertSame(identification, hero.spellBook.get(2));

		// enough magic, but 4 mana is below Enemy Stats' 5
		hero.stats.setStat(2, 20);
		hero.stats.setStat(9, 4);
		cast(3);
		assertEquals(4, hero.stats.getStat(9));
		assertFalse(hero.paused);

		hero.stats.setStat(9, 30);
		cast(3);
		// 30 minus Enemy Stats' cost of 5 leaves 25.
		assertEquals(25, hero.stats.getStat(9));
		assertTrue(hero.paused);
		// A cast moves the spell from index 3 to the front of the book; a refusal keeps the order.
		assertSame(enemyStats, hero.spellBook.get(0));
	}
}
