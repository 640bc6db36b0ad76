package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.After;
import org.junit.Test;

/**
 * Creature.attack's hit and damage rules between a real hero and monster, and the derived stat
 * rules of Stats (hit points clamped, vitality rescaling maximum hit points, levelling through the
 * listener).
 */
public class CombatTest {

	/** Hands out the given draws in order, in place of Creature.random. */
	private static final class Rolls extends Random {
		private final int[] draws;
		private int next;

		Rolls(int[] draws) {
			this.draws = draws;
		}

		/**
		 * The bound is ignored and the draws come out in order. An attack that asks for more draws
		 * than given throws ArrayIndexOutOfBoundsException.
		 */
		public int nextInt(int bound) {
			return draws[next++];
		}
	}

	private Hero hero;
	private Monster rat;

	private void setUpFight() {
		Device.setUp();
		hero = new WarriorHero();
		Game.getInstance().player = hero;
		rat = new Rat(1, 1);
		rat.stats.setStat(4, 50); // 100 hit points, so no blow here kills it
		rat.stats.setStat(3, 1);
	}

	/** One attack by the hero with the given hit draw (0..1000) and damage draw (0..100); returns the damage dealt. */
	private int hit(int hitDraw, int damageDraw) {
		// Creature.random is static, so every attack uses these draws until tearDown puts a real
		// Random back.
		Creature.random = new Rolls(new int[] {hitDraw, damageDraw});
		// Stat 5 is hit points, and the damage dealt is how far they drop.
		int before = rat.stats.getStat(5);
		hero.attack(rat);
		return before - rat.stats.getStat(5);
	}

	@After
	public void tearDown() {
		Creature.random = new Random();
		Game.getInstance().messageLog = null;
	}

	@Test
	public void hitChanceComesFromSkillBonusDefenceAndArmourWithinTenToHundred() {
		setUpFight();
		// melee 1 against defence 1: 50%; the roll is cut to steps of 5 and a tie hits
		assertEquals(1, hit(549, 0));
		assertEquals(0, hit(550, 0));
		// defence 30 is floored at a 10% chance, skill 30 capped at 100%
		rat.stats.setStat(3, 30);
		assertEquals(1, hit(109, 0));
		assertEquals(0, hit(150, 0));
		rat.stats.setStat(3, 1);
		hero.stats.setStat(0, 30);
		// A draw of 1000, the top of the range, still hits at the capped 100%.
		assertEquals(1, hit(1000, 0));
		hero.stats.setStat(0, 1);
		// a weapon's bonus raises the chance, the target's armour lowers it: 50 + 5 * (1 + 3 - 1 - 1) = 60
		Weapon sword = new Weapon();
		sword.damage = new DamageRange(2, 6);
		sword.bonus = 3;
		hero.equipment.weaponSlot = sword;
		Armour mail = new Armour();
		mail.defense = 1;
		rat.equipment.armourSlot = mail;
		// Damage is 2 because the sword's range starts at 2 and the damage draw is 0.
		assertEquals(2, hit(600, 0));
		assertEquals(0, hit(650, 0));
		// a bow (type 1) uses archery (stat 1) instead of melee: 50 + 5 * (4 + 3 - 1 - 1) = 75
		sword.type = 1;
		hero.stats.setStat(1, 4);
		assertEquals(2, hit(750, 0));
		assertEquals(0, hit(800, 0));
		// a cooling-down attacker skips the attack and counts down
		hero.attackCooldown = 2;
		// Even the surest hit draw and the top damage draw deal nothing while cooling down.
		assertEquals(0, hit(0, 100));
		assertEquals(1, hero.attackCooldown);
	}

	@Test
	public void damageIsTheWeaponRangeOrOneToAQuarterOfTheLevelRoundedHalfUp() {
		setUpFight();
		// unarmed: 1 .. average stat / 4 (at least 1); stat 8 = 43 gives average 8, range 1..2
		assertEquals(1, hit(0, 100));
		hero.stats.setStat(8, 43);
		assertEquals(1, hit(0, 49));
		assertEquals(2, hit(0, 50));
		// a weapon replaces that range: 2..6
		Weapon sword = new Weapon();
		sword.damage = new DamageRange(2, 6);
		hero.equipment.weaponSlot = sword;
		assertEquals(2, hit(0, 0));
		// 2 + 4 * 37 / 100 = 3.48 rounds to 3, and at draw 50 the result is exactly 4.
		assertEquals(3, hit(0, 37));
		assertEquals(4, hit(0, 50));
		assertEquals(6, hit(0, 100));
	}

	/**
	 * The timeout fails the test instead of hanging if generateStats never returns.
	 */
	@Test(timeout = 5000)
	public void monsterStatsSpreadTheLevelsPointsByWeight() {
		setUpFight();
		// level 2 gives 2 * 6 - 4 = 8 points beyond the base 1s; a magic weight alone puts all left
		// after vitality (stat 4) into magic (stat 2)
		rat.generateStats(0, 0, 0, 3, 2);
		assertEquals(1, rat.stats.getStat(0) * rat.stats.getStat(1) * rat.stats.getStat(3));
		assertEquals(9, rat.stats.getStat(2) + rat.stats.getStat(4));
		// level 0 leaves no points to spread: the base 1s stand and the call returns
		rat.generateStats(2, 4, 2, 0, 0);
		assertEquals(1, rat.stats.getStat(0) * rat.stats.getStat(1) * rat.stats.getStat(2) * rat.stats.getStat(3));
	}

	@Test
	public void frozenBlastLevelsUpFromItsOwnPower() {
		setUpFight();
		// The rat stands at the cast point (1, 1), so each of the 25 casts lands on it.
		TileMap map = new TileMap(3, 3, 22, 22, true);
		map.addObject(1, 1, rat);
		Game.getInstance().dungeon.map = map;
		FrozenBlastSpell blast = new FrozenBlastSpell();
		for (int i = 0; i < 25; i++) {
			blast.castAt(1, 1);
		}
		// level 2: power 5 + (int) 1.5, never below the first 5
		assertEquals(2, blast.level);
		assertEquals(6, blast.power);
	}

	@Test
	public void hitPointsStayWithinMaximumAndVitalityRescalesIt() {
		Stats s = new Stats(3, 0);
		s.setStat(4, 5); // first vitality: maximum 5 * (2 + 3), full hit points
		assertEquals(25, s.getStat(6));
		assertEquals(25, s.getStat(5));
		// Adding past the maximum clamps hit points at 25, and going below zero clamps them at 0.
		s.addStat(5, 10);
		assertEquals(25, s.getStat(5));
		s.addStat(5, -30);
		assertEquals(0, s.getStat(5));
		s.setStat(5, 10);
		s.addStat(4, 5); // maximum 50, and hit points keep their share: 10 of 25 becomes 20 of 50
		assertEquals(50, s.getStat(6));
		assertEquals(20, s.getStat(5));
	}

	@Test
	public void experienceOverTheThresholdLevelsTheHeroUp() {
		Hero h = new WarriorHero();
		Game.getInstance().player = h;
		// 350 experience passes the first threshold of 300 once, leaving 50.
		h.stats.addStat(7, 350);
		assertEquals(50, h.stats.getStat(7));
		assertEquals(7, h.stats.getStat(8));
		// the next threshold is the new average stat (5 + 7) / 6 = 2 times 300
		assertEquals(600, Config.nextLevelXp);
	}
}
