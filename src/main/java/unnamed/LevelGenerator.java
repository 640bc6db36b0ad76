package unnamed;

import java.util.Random;
import java.util.Vector;

public final class LevelGenerator
{
	// CONSTRUCTORS

	public LevelGenerator()
	{
		// do nothing
	}

	/**
	 * Places chests, the player, stairs and special objects, then monsters, on a generated map.
	 * Returns true only when StairsDownTile was chosen, and it is always false on level 60.
	 */
	public static boolean populateLevel(final TileMap map,final Random r,final int level)
	{
		boolean added = false;
		// place treasure
		final ImageSprite chestImage = new ImageSprite("/chest.png",40);
		int count = 1 + r.nextInt(2);
		int added2 = 0;
		while(added2 < count)
		{
			// find a random tile
			final int x = 1 + r.nextInt(map.width - 2);
			final int y = 1 + r.nextInt(map.height - 2);
			// check that nothing is on the tile
			if(((BlockingTile)map.getObject(x,y,0)).walkable == false
				|| map.countObjects(x,y) != 1
				|| map.countObjects(x - 1,y) != 1
				|| map.countObjects(x + 1,y) != 1
				|| map.countObjects(x,y - 1) != 1
				|| map.countObjects(x,y + 1) != 1)
			{
				continue;
			}
			// add the chest
			map.addObject(x,y,new ItemChest(chestImage,x,y));
			// increase count
			added2 += 1;
		}
		// place stairs
		added2 = 0;
		BlockingTile stairs = null;
		// A roll of 41 to 99 picks StairsDownTile, which is 59 of 100 outcomes.
		if(r.nextInt(100) > 40)
		{
			stairs = new StairsDownTile("/holeDown.png");
			added = true;
		}
		else
		{
			stairs = new Stairs("/holeDown.png");
			added = false;
		}
		stairs.walkable = true;
		stairs.name = "Stairs Down";
		// The first free tile found goes to the player and the second to the stairs. Level 60 gets
		// no stairs.
		while(added2 < 2)
		{
			// find a random tile
			final int x = 1 + r.nextInt(map.width - 2);
			final int y = 1 + r.nextInt(map.height - 2);
			// check that nothing is on the tile
			if(((BlockingTile)map.getObject(x,y,0)).walkable == false
				|| map.countObjects(x,y) != 1
				|| map.countObjects(x - 1,y) != 1
				|| map.countObjects(x + 1,y) != 1
				|| map.countObjects(x,y - 1) != 1
				|| map.countObjects(x,y + 1) != 1
				|| ((BlockingTile)map.getObject(x + 1,y,0)).walkable == false
				|| ((BlockingTile)map.getObject(x,y + 1,0)).walkable == false)
			{
				continue;
			}
			// add the player first, then the stairs
			if(added2 == 0)
			{
				// place the player somewhere
				Game.getInstance().player.setPosition(x,y);
				map.addObject(x,y,Game.getInstance().player);
				// centre the view on the player
				map.centreOn(x,y);
			}
			else
			{
				if(level != 60)
				{
					map.addObject(x,y,stairs);
				}
			}
			// increase count
			added2 += 1;
		}
		// place a village portal on every third level
		if(level != 60)
		{
			// Portals appear on levels 3, 6, 9 and so on, shrines on levels 1, 4, 7 and so on, and
			// quest tomes on levels 2, 6, 10 and so on.
			if((level) % 3 == 0)
			{
				count = 0;
				while(count < 1)
				{
					// find a random tile
					final int x = 1 + r.nextInt(map.width - 2);
					final int y = 1 + r.nextInt(map.height - 2);
					// check that nothing is on the tile
					if(((BlockingTile)map.getObject(x,y,0)).walkable == false
						|| map.countObjects(x,y) != 1
						|| map.countObjects(x - 1,y) != 1
						|| map.countObjects(x + 1,y) != 1
						|| map.countObjects(x,y - 1) != 1
						|| map.countObjects(x,y + 1) != 1
						|| ((BlockingTile)map.getObject(x + 1,y,0)).walkable == false
						|| ((BlockingTile)map.getObject(x,y + 1,0)).walkable == false)
					{
						continue;
					}
					// add the portal
					map.addObject(x,y,new VillagePortal(new ImageSprite("/portal.png",40)));
					// increase count
					count += 1;
				}
			}
			// place a shrine
			if((level - 1) % 3 == 0)
			{
				final ImageSprite shrineFullSprite = new ImageSprite("/shrine-full.png",40);
				final ImageSprite shrineEmptySprite = new ImageSprite("/shrine-empty.png",40);
				// place one per level
				count = 0;
				while(count < 1)
				{
					// find a random tile
					final int x = 1 + r.nextInt(map.width - 2);
					final int y = 1 + r.nextInt(map.height - 2);
					// check that nothing is on the tile
					if(((BlockingTile)map.getObject(x,y,0)).walkable == false
						|| map.countObjects(x,y) != 1
						|| map.countObjects(x - 1,y) != 1
						|| map.countObjects(x + 1,y) != 1
						|| map.countObjects(x,y - 1) != 1
						|| map.countObjects(x,y + 1) != 1
						|| ((BlockingTile)map.getObject(x + 1,y,0)).walkable == false
						|| ((BlockingTile)map.getObject(x,y + 1,0)).walkable == false)
					{
						continue;
					}
					// add the shrine
					map.addObject(x,y,new Shrine(shrineFullSprite,shrineEmptySprite));
					// increase count
					count += 1;
				}
			}
			// place a quest item on every fourth level
			if((level - 2) % 4 == 0)
			{
				// place one per level
				count = 0;
				while(count < 1)
				{
					// find a random tile
					final int x = 1 + r.nextInt(map.width - 2);
					final int y = 1 + r.nextInt(map.height - 2);
					// check that nothing is on the tile
					if(((BlockingTile)map.getObject(x,y,0)).walkable == false
						|| map.countObjects(x,y) != 1
						|| map.countObjects(x - 1,y) != 1
						|| map.countObjects(x + 1,y) != 1
						|| map.countObjects(x,y - 1) != 1
						|| map.countObjects(x,y + 1) != 1
						|| ((BlockingTile)map.getObject(x + 1,y,0)).walkable == false
						|| ((BlockingTile)map.getObject(x,y + 1,0)).walkable == false)
					{
						continue;
					}
					// add the quest item
					map.addObject(x,y,new QuestTome(level,r));
					// increase count
					count += 1;
				}
			}
		}
		else
		{
			added = false;
		}
		// place monsters
		final Vector monsters = placeMonsters(map,r,level,LayoutBuilder.doorTarget);
		Game.getInstance().monsters = monsters;
		// return the state of stairs
		return added;
	}

	private static Vector placeMonsters(final TileMap map,final Random r,final int level,final int monsters)
	{
		final Vector v = new Vector();
		int count = monsters;
		// Monster count is capped at 30. Level 60 places a single LordDragon.
		if(count > 30)
		{
			count = 30;
		}
		int added = 0;
		if(level == 60)
		{
			count = 1;
		}
		while(added < count)
		{
			// find a random tile
			final int x = 1 + r.nextInt(map.width - 2);
			final int y = 1 + r.nextInt(map.height - 2);
			// check that nothing is on the tile
			if(((BlockingTile)map.getObject(x,y,0)).walkable == false
				|| map.countObjects(x,y) != 1)
			{
				continue;
			}
			// add the monster based on the level
			Monster monster = new Rat(x,y);
			if(level > 1
				&& level < 5)
			{
				// On levels 2 to 4, an Ork appears when the roll from 0 to 10 is at most the
				// level, so level 3 has a 4 in 11 chance.
				if(r.nextInt(11) <= level)
				{
					monster = new Ork(x,y);
				}
			}
			else if(level > 4
				&& level < 7)
			{
				// Each later roll replaces the earlier result, so the last type that passes wins.
				// With bound level + level/2, level 6 rolls from 0 to 8 and passes on 0 to 6, a 7
				// in 9 chance.
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Ork(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Skeleton(x,y);
				}
			}
			else if(level > 6
				&& level < 11)
			{
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Ork(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Skeleton(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new GolemMonster(x,y);
				}
			}
			else if(level > 10
				&& level < 14)
			{
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Ork(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Skeleton(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new GolemMonster(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new LiveFire(x,y);
				}
			}
			else if(level > 13
				&& level < 17)
			{
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Ork(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Skeleton(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new GolemMonster(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new LiveFire(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new SmallDragon(x,y);
				}
			}
			else if(level > 16
				&& level < 60)
			{
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Ork(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Skeleton(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new GolemMonster(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new LiveFire(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new SmallDragon(x,y);
				}
				if(r.nextInt(level + (level / 2)) <= level)
				{
					monster = new Dragon(x,y);
				}
			}
			else if(level == 60)
			{
				monster = new LordDragon(x,y);
			}
			v.addElement(monster);
			map.addObject(x,y,monster);
			// increase count
			added += 1;
		}
		// return the monsters
		return v;
	}
}
