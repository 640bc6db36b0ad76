/*
 * Works the dungeon code the way play does: levels come from Dungeon.generate, hand-built
 * corridors test walking and sight, and ChestScreen and InventoryMenu are driven by Input presses,
 * each followed by update. Each test puts a fresh WarriorHero in as the game's player, and the
 * shared canvas only gives screens their size. The helpers build maps, write a map's cell contents
 * as comparable text and find the first Stairs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dungeon as the hero meets it: level generation, walking, doors, sight, shrine, chest,
 * dropped items, stairs and sprites.
 */
public class DungeonTest {
	/**
	 * Its constructor also passes it to GameManager.init and starts a thread, which ends at once
	 * because run is emptied.
	 */
	private static GameCanvas canvas;

	@BeforeClass
	public static void setUp() {
		Device.setUp();
		// a canvas for screen sizes, without the frame loop
		canvas = new GameCanvas(false, null, 30) {
			public void run() {
			}
		};
	}

	private static Hero newHero() {
		Hero hero = new WarriorHero();
		Game.getInstance().player = hero;
		return hero;
	}

	private static StaticGameObject floor() {
		StaticGameObject floor = new StaticGameObject("/floor.png");
		// walkable is set by hand so the hero can enter the cell.
		floor.walkable = true;
		return floor;
	}

	/** A corridor along row 1 walled all round, the hero at (1, 1) and a closed door (if any) at doorX. */
	private static TileMap corridor(Hero hero, int length, int doorX, Door door) {
		// Only the inner cells of row 1 are floor; the rest, including (0, 1) and (length - 1, 1),
		// is opaque wall, so a length-4 corridor has floor at x 1 and 2 only.
		TileMap map = new TileMap(length, 3, 22, 22, true);
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < length; x++) {
				if (y == 1 && x > 0 && x < length - 1) {
					map.addObject(x, y, floor());
				} else {
					StaticGameObject wall = new StaticGameObject("/wall.png");
					wall.opaque = true;
					map.addObject(x, y, wall);
				}
			}
		}
		if (door != null) {
			// Marking the door unwalkable is what makes it closed; it is added on top of the floor
			// at doorX.
			door.walkable = false;
			map.addObject(doorX, 1, door);
		}
		hero.setPosition(1, 1);
		map.addObject(1, 1, hero);
		return map;
	}

	private static Door door() {
		return new Door(new ImageSprite("/doorh1c.png", 40), new ImageSprite("/doorh1o.png", 40));
	}

	private static String snapshot(TileMap map) {
		// Gives text such as "4x3|" followed by one '|' per cell in row order, each followed by
		// the class names of its objects. Equal strings mean the same classes in the same order on
		// every cell.
		StringBuffer b = new StringBuffer(map.width + "x" + map.height);
		for (int y = 0; y < map.height; y++) {
			for (int x = 0; x < map.width; x++) {
				b.append('|');
				for (int i = 0; i < map.countObjects(x, y); i++) {
					b.append(map.getObject(x, y, i).getClass().getName()).append(',');
				}
			}
		}
		return b.toString();
	}

	private static Stairs findStairs(TileMap map) {
		for (int y = 0; y < map.height; y++) {
			for (int x = 0; x < map.width; x++) {
				for (int i = 0; i < map.countObjects(x, y); i++) {
					if (map.getObject(x, y, i) instanceof Stairs) {
						return (Stairs) map.getObject(x, y, i);
					}
				}
			}
		}
		return null;
	}

	// --- level generation ---

	@Test
	public void generatedLevelPutsHeroOnWalkableCellAndHasStairs() {
		Hero hero = newHero();
		Dungeon dungeon = Game.getInstance().dungeon;
		dungeon.generate(1, false, 0L);
		TileMap map = dungeon.map;
		assertTrue(map.hasObject(hero.x, hero.y, hero));
		// Index 0 of the hero's cell is the ground under it.
		assertTrue(((BlockingTile) map.getObject(hero.x, hero.y, 0)).walkable);
		Stairs stairs = findStairs(map);
		assertNotNull(stairs);
		// the stairs need a key exactly when they are StairsDownTile
		assertEquals(stairs instanceof StairsDownTile, dungeon.stairsNeedKey);
	}

	@Test
	public void sameSeedRebuildsSameMap() {
		newHero();
		Dungeon dungeon = Game.getInstance().dungeon;
		dungeon.generate(4, false, 0L);
		String first = snapshot(dungeon.map);
		// Passing true with the seed kept from the first call rebuilds level 4; the comparison is
		// by class per cell, not by object identity.
		dungeon.generate(4, true, dungeon.seed);
		assertEquals(first, snapshot(dungeon.map));
	}

	@Test
	public void descendingWithKeyBuildsNextLevelAndUsesKey() {
		Hero hero = newHero();
		Dungeon dungeon = Game.getInstance().dungeon;
		dungeon.generate(1, false, 0L);
		// A one-slot array lets the anonymous Task count its calls; the descent is expected to run
		// it exactly once.
		final int[] rebound = new int[1];
		dungeon.listener = new Task() {
			public void execute() {
				rebound[0]++;
			}
		};
		hero.hasKey = true;
		// confirmed is called directly with the dialog key; this StairsDownTile is never placed on
		// the map.
		new StairsDownTile("/holeDown.png").confirmed("Descend");
		dungeon.listener = null;
		assertEquals(2, dungeon.level);
		assertFalse(hero.hasKey);
		assertTrue(dungeon.map.hasObject(hero.x, hero.y, hero));
		assertEquals(1, rebound[0]);
	}

	// --- walking ---

	@Test
	public void closedDoorOpensWhenWalkedInto() {
		Hero hero = newHero();
		Door door = door();
		TileMap map = corridor(hero, 4, 2, door);
		// Walking into the closed door at x 2 opens it, and the same move puts the hero on the
		// door's cell.
		hero.move(1, 0, map);
		assertTrue(door.walkable);
		assertEquals(2, hero.x);
	}

	@Test
	public void wallStopsHero() {
		Hero hero = newHero();
		TileMap map = corridor(hero, 3, 0, null);
		// A length-3 corridor has floor only at x 1, so moving right meets the wall at x 2.
		hero.move(1, 0, map);
		assertEquals(1, hero.x);
	}

	@Test
	public void shrineRefillsOnlyOnce() {
		Hero hero = newHero();
		TileMap map = corridor(hero, 4, 0, null);
		map.addObject(2, 1, new Shrine(new ImageSprite("/shrine-full.png", 40), new ImageSprite("/shrine-empty.png", 40)));
		// Stat 5 is hit points and stat 6 their maximum: the first visit fills 5 up to 6, and a
		// second visit after stepping off and back leaves the 1 as it is.
		hero.stats.setStat(5, 1);
		hero.move(1, 0, map);
		assertEquals(hero.stats.getStat(6), hero.stats.getStat(5));
		hero.stats.setStat(5, 1);
		hero.move(-1, 0, map);
		hero.move(1, 0, map);
		assertEquals(1, hero.stats.getStat(5));
	}

	// --- sight ---

	@Test
	public void closedDoorBlocksSightStairsDoNotAndSeenCellsAreRemembered() {
		Hero hero = newHero();
		Door door = door();
		TileMap map = corridor(hero, 6, 3, door);
		// stairs under the hero do not block sight
		map.addObject(1, 1, new Stairs("/holeDown.png"));
		// With radius 4 from the hero, the closed door at x 3 is visible but hides x 4, which
		// stays unexplored; explored is indexed [y][x].
		map.vision.computeFov(1, 1, 4);
		assertTrue(map.vision.isVisibleAt(3, 1));
		assertFalse(map.vision.isVisibleAt(4, 1));
		assertFalse(map.explored[1][4]);
		door.execute();
		map.vision.computeFov(1, 1, 4);
		assertTrue(map.vision.isVisibleAt(4, 1));
		// From x 4 with radius 1, cell (1, 1) is out of range, yet explored still holds it from
		// the first pass.
		map.vision.computeFov(4, 1, 1);
		assertFalse(map.vision.isVisibleAt(1, 1));
		assertTrue(map.explored[1][1]);
	}

	@Test
	public void cellSeenByOneRayStaysVisibleWhenALaterRayIsBlocked() {
		Hero hero = newHero();
		TileMap map = new TileMap(11, 11, 22, 22, true);
		for (int y = 0; y < 11; y++) {
			for (int x = 0; x < 11; x++) {
				map.addObject(x, y, floor());
			}
		}
		StaticGameObject pillar = new StaticGameObject("/wall.png");
		pillar.opaque = true;
		// The pillar stands two cells above the hero, in the hero's column.
		map.addObject(5, 3, pillar);
		hero.setPosition(5, 5);
		map.addObject(5, 5, hero);
		// radius 5 (a widened view): (4, 2) is seen past the pillar's side, (5, 2) lies behind it
		map.vision.computeFov(5, 5, 5);
		assertTrue(map.vision.isVisibleAt(4, 2));
		assertFalse(map.vision.isVisibleAt(5, 2));
	}

	// --- chests ---

	/** Stands the hero on a chest of a new level and opens it; returns the pile it leaves. */
	private static ItemPile openChest(Hero hero) {
		Dungeon dungeon = Game.getInstance().dungeon;
		dungeon.generate(1, false, 0L);
		TileMap map = dungeon.map;
		for (int y = 0; y < map.height; y++) {
			for (int x = 0; x < map.width; x++) {
				// The chest is found as a cell's top object before the hero moves onto it; once
				// the hero is added, index 1 holds the chest, and after execute the ItemPile in
				// its place.
				if (map.topObject(x, y) instanceof ItemChest) {
					map.removeObject(hero.x, hero.y, hero);
					hero.setPosition(x, y);
					map.addObject(x, y, hero);
					((ItemChest) map.getObject(x, y, 1)).execute();
					return (ItemPile) map.getObject(x, y, 1);
				}
			}
		}
		return null;
	}

	/** Chooses "Take All" on the pile's ChestScreen. */
	private static void takeAll(ItemPile pile) {
		ChestScreen screen = new ChestScreen(pile);
		screen.canvas = canvas;
		screen.init();
		// Key code 0 matches no digit, so the action is used as given: 1 << 6 = 64 and 1 << 8 =
		// 256 are the DOWN_PRESSED and FIRE_PRESSED masks that update tests for.
		Input.keyPressed(0, 6); // down
		// Each update polls and then clears, so each press counts for one update only.
		screen.update();
		Input.keyPressed(0, 8); // fire
		screen.update();
	}

	@Test
	public void takeAllMovesItemsToInventoryAndGoldToHero() {
		Hero hero = newHero();
		ItemPile pile = openChest(hero);
		// Gold entries add their amount to the expected gold, and every other entry is expected to
		// end up in the inventory.
		int gold = hero.gold;
		int items = 0;
		for (int i = 0; i < pile.items.size(); i++) {
			if (pile.items.elementAt(i) instanceof Gold) {
				gold += ((Gold) pile.items.elementAt(i)).amount;
			} else {
				items++;
			}
		}
		takeAll(pile);
		assertTrue(pile.items.isEmpty());
		assertFalse(Game.getInstance().dungeon.map.hasObject(hero.x, hero.y, pile));
		assertEquals(items, hero.inventory.items.size());
		assertEquals(gold, hero.gold);
	}

	@Test
	public void fullInventoryLeavesItemsInPile() {
		Hero hero = newHero();
		// add returns false once the inventory is full, which the later check puts at 15 items.
		while (hero.inventory.add(new Item())) {
		}
		ItemPile pile = openChest(hero);
		int left = pile.items.size();
		takeAll(pile);
		assertEquals(left, pile.items.size());
		assertEquals(15, hero.inventory.items.size());
	}

	@Test
	public void itemDroppedFromTheInventoryLiesInANewPileUnderTheHero() {
		Hero hero = newHero();
		Game.getInstance().dungeon.generate(1, false, 0L);
		Weapon sword = ItemGenerator.getInstance().createMeleeWeapon(1);
		hero.inventory.add(sword);
		InventoryMenu screen = new InventoryMenu(true);
		screen.canvas = canvas;
		screen.init();
		// Weapons, the sword, then "Drop Item" below "View Item" and "Equip Item"
		int[] keys = {6, 8, 6, 8, 6, 6, 8};
		for (int i = 0; i < keys.length; i++) {
			Input.keyPressed(0, keys[i]);
			screen.update();
		}
		assertTrue(hero.inventory.items.isEmpty());
		TileMap map = Game.getInstance().dungeon.map;
		// The new pile sits just below the hero, who stays the last object of the cell.
		ItemPile pile = (ItemPile) map.getObject(hero.x, hero.y, map.countObjects(hero.x, hero.y) - 2);
		assertSame(sword, pile.items.elementAt(0));
	}

	// --- sprites ---

	@Test
	public void aLoadedImageIsDrawnAtTheGivenAnchor() {
		// A 4x4 image filled with pure red is drawn at (0, 0) with a top-left anchor, so the
		// target's first pixel must come out red.
		Image red = Image.createImage(4, 4);
		Graphics g = red.getGraphics();
		g.setColor(0xff0000);
		g.fillRect(0, 0, 4, 4);
		Image target = Image.createImage(8, 8);
		new ImageSprite(red, Graphics.TOP | Graphics.LEFT).draw(target.getGraphics(), 0, 0);
		int[] rgb = new int[1];
		target.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		// The alpha byte is masked off, so only the colour is compared.
		assertEquals(0xff0000, rgb[0] & 0xffffff);
	}
}
