/*
 * Writes the whole game state to one data stream and rebuilds it from the same stream. `saveGame`
 * and `loadGame` must read and write the same fields in the same order: seed, hero, dungeon,
 * explored grid, inventory, equipment indices, quests and spells. Equipped items are stored as
 * positions in the inventory, so loading restores the inventory before re-equipping. Both methods
 * close the stream at the end and swallow `IOException`.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class SaveGame {
	
	private SaveGame() {
		
	}
	
	public static void saveGame(DataOutputStream dos) {
		Hero h = Game.getInstance().player;
		try {
			dos.writeInt(Game.getInstance().getSeed());
			// The hero name is written here, and `loadGame` uses it to choose the hero class.
			dos.writeUTF(h.name);
			dos.writeInt(h.x);
			dos.writeInt(h.y);
			dos.writeInt(h.gold);
			dos.writeInt(h.buffAmount);
			dos.writeInt(h.buffTicks);
			
			// The level-up threshold is stored per save and restored into the global Config on load.
			dos.writeInt(Config.nextLevelXp);
			
			//hold on to stats ref
			Stats s = h.stats;
			// Stats are written in the order 1, 0, 3, 2, 4, 5, 9, 7, 8. `loadGame` restores them
			// in that same order.
			dos.writeInt(s.getStat(1));
			dos.writeInt(s.getStat(0));
			dos.writeInt(s.getStat(3));
			dos.writeInt(s.getStat(2));
			dos.writeInt(s.getStat(4));
			dos.writeInt(s.getStat(5));
			dos.writeInt(s.getStat(9));
			dos.writeInt(s.getStat(7));
			dos.writeInt(s.getStat(8));
			

			
			dos.writeBoolean(Game.getInstance().dungeon.started);
			dos.writeInt(Game.getInstance().dungeon.level);
			dos.writeLong(Game.getInstance().dungeon.seed);
			// The grid's size is not written. The loader fills the explored grid of the
			// regenerated map, so it must come out the same size.
			if (Game.getInstance().dungeon.started) {
				TileMap md = Game.getInstance().dungeon.map;
				boolean[][] explored = md.explored;
				for (int x = 0; x < explored.length; x++) {
					for (int y = 0; y < explored[0].length; y++) {
						dos.writeBoolean(explored[x][y]);
					}
				}
			}
			
			
			//save items
			Vector items = Game.getInstance().player.inventory.items;
			dos.writeInt(items.size());
			for (int n = 0; n < items.size(); n++) {
				Item object = (Item)items.elementAt(n);
				String typeName;
				typeName = null;
				// `loadGame` reads a type tag before each item's `load`, so each item's `save` has
				// to start with one of the tags the loader recognises.
				object.save(dos);
			}
			
			//save equipment
			Equipment equipment = h.equipment;
			// Slots are written in the order weapon, armour, amulet, ring A, ring B, quick 1,
			// quick 2. Each is an inventory index, or -1 when the slot is empty.
			if (equipment.weaponSlot != null) {
				dos.writeInt(indexOfItem(equipment.weaponSlot));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.armourSlot != null) {
				dos.writeInt(indexOfItem(equipment.armourSlot));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.amuletSlot != null) {
				dos.writeInt(indexOfItem(equipment.amuletSlot));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.ringSlotA != null) {
				dos.writeInt(indexOfItem(equipment.ringSlotA));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.ringSlotB != null) {
				dos.writeInt(indexOfItem(equipment.ringSlotB));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.quickSlot1 != null) {
				dos.writeInt(indexOfItem(equipment.quickSlot1));
			} else {
				dos.writeInt(-1);
			}
			if (equipment.quickSlot2 != null) {
				dos.writeInt(indexOfItem(equipment.quickSlot2));
			} else {
				dos.writeInt(-1);
			}
			
			
			//save quests
			QuestList score = h.quests;
			// Quests are written with a leading count.
			dos.writeInt(score.size());
			for (int n = 0; n < score.size(); n++) {
				score.get(n).save(dos);
			}
			
			//spells
			SpellBook spells = h.spellBook;
			// No spell count is written. The loader loops over its own spell book's size, so both
			// books must hold the same number of spells.
			for (int n = 0; n < spells.size(); n++) {
				Spell spell = spells.get(n);
				spell.save(dos);
			}
			
			dos.close();
		} catch (IOException e) {
		}
	}
	
	public static void loadGame(DataInputStream dis) {
		try {
			Game.getInstance().seed = dis.readInt();
			String name = dis.readUTF();
		Hero h = null;
		if (name.equals("Warrior")) {
			h = new WarriorHero();
			h.loadSprite("/hero.png");
		} else if (name.equals("Mage")) {
			h = new MageHero();
			h.loadSprite("/mage.png");
		} else if (name.equals("Archer")) {
			h =  new Archer();
			h.loadSprite("/archer.png");
		}
		Game.getInstance().player = h;
		int x = dis.readInt();
		int y = dis.readInt();
		// The position is set before the map is generated and set again after, so the hero lands
		// on the saved tile.
		h.setPosition(x,y);
		h.gold = dis.readInt();
		h.buffAmount = dis.readInt();
		h.buffTicks = dis.readInt();
		
		Config.nextLevelXp = dis.readInt();
		
		Stats s = h.stats;
		s.setStat(1, dis.readInt());
		s.setStat(0, dis.readInt());
		s.setStat(3, dis.readInt());
		s.setStat(2, dis.readInt());
		s.setStat(4, dis.readInt());
		s.setStat(5, dis.readInt());
		s.setStat(9, dis.readInt());
		s.setStat(7, dis.readInt());
		s.setStat(8, dis.readInt());
		
		
		
		// This flag mirrors the dungeon's `started` field. Both branches then read the level and
		// seed in the order they were written.
		boolean hasMap = dis.readBoolean();
		if (hasMap) {
			Game.getInstance().dungeon.reset();
			int dlevel = dis.readInt();
			long seed = dis.readLong();
			Game.getInstance().dungeon.generate(dlevel, true, seed);
			// The hero is taken off its current tile after generation and re-added at the saved
			// coordinates.
			Game.getInstance().dungeon.map.removeObject(h.x, h.y, h);
			h.setPosition(x, y);
			Game.getInstance().dungeon.map.addObject(h.x, h.y, h);

			TileMap md = Game.getInstance().dungeon.map;
			boolean[][] explored = md.explored;
			for (int i = 0; i < explored.length; i++) {
				for (int j = 0; j < explored[0].length; j++) {
					explored[i][j] = dis.readBoolean();
				}
			}
			md.explored = explored;
		} else {
			int dlevel = dis.readInt();
			long seed = dis.readLong();
			Game.getInstance().dungeon.reset();
			Game.getInstance().dungeon.generate(dlevel, false, seed);
		}
		
		//load items
		int size = dis.readInt();
		// The tag chooses the item subclass to build before that item reads its own fields.
		for (int n =0; n < size; n++) {
			Item item = null;
			String s2 = dis.readUTF();
			if (s2.equals("Armour")) {
				item = new Armour();
			} else if (s2.equals("ArmourM")) {
				item = new MagicalArmour();
			} else if (s2.equals("MJ")) {
				item = new MagicalJewellery();
			} else if (s2.equals("Weapon")) {
				item = new Weapon();
			} else if (s2.equals("WeaponM")) {
				item = new MagicalWeapon();
			} else if (s2.equals("Usable")) {
				item = new UsableItem();
			}
			item.load(dis);
			Game.getInstance().player.inventory.add(item);
		}
		
		//do equipment. see index, and equip
		Equipment eq = h.equipment;
		// Captured before equipping, so the saved values can be put back afterwards.
		int hitPoints = s.getStat(5);
		int mana = s.getStat(9);
		int newIndex;
		// The first five slots go through `equip`, which updates the stats. The quick slots are
		// assigned directly as weapons.
		if ((newIndex = dis.readInt()) != -1) {
			Equippable item = itemAt(newIndex);
			eq.equip(item, Game.getInstance().player.stats);
		}
		if ((newIndex = dis.readInt()) != -1) {
			Equippable item = itemAt(newIndex);
			eq.equip(item, Game.getInstance().player.stats);
		}
		if ((newIndex = dis.readInt()) != -1) {
			Equippable item = itemAt(newIndex);
			eq.equip(item, Game.getInstance().player.stats);
		}
		if ((newIndex = dis.readInt()) != -1) {
			Equippable item = itemAt(newIndex);
			eq.equip(item, Game.getInstance().player.stats);
		}
		if ((newIndex = dis.readInt()) != -1) {
			Equippable item = itemAt(newIndex);
			eq.equip(item, Game.getInstance().player.stats);
		}
		if ((newIndex = dis.readInt()) != -1) {
			Weapon item = (Weapon) itemAt(newIndex);
			eq.quickSlot1 = item;
		}
		if ((newIndex = dis.readInt()) != -1) {
			Weapon item = (Weapon) itemAt(newIndex);
			eq.quickSlot2 = item;
		}
		IntStats equipStats = h.equipment.getStats();
		// `equip` added the equipment bonuses on top of the loaded stats, and subtracting the
		// totals undoes that. A saved 12 with a +2 item becomes 14 after equipping and 12 again
		// here.
		s.setStat(1, s.getStat(1) - equipStats.get(1));
		s.setStat(0, s.getStat(0) - equipStats.get(0));
		s.setStat(3, s.getStat(3) - equipStats.get(3));
		s.setStat(2, s.getStat(2) - equipStats.get(2));
		s.setStat(4, s.getStat(4) - equipStats.get(4));
		// Both steps rescale hit points and mana with vitality and magic; the saved values go back.
		s.setStat(5, hitPoints);
		s.setStat(9, mana);
		
		
		//load quests
		QuestList score = Game.getInstance().player.quests;
		int scoreSize = dis.readInt();
		for (int n = 0; n < scoreSize; n++) {
			//stored type name is skipped
			dis.readUTF();
			// Each quest is built as a placeholder `KillQuest` and then filled in by its `load`.
			KillQuest nv2 = new KillQuest("non", 1);
			nv2.load(dis);
			score.add(nv2);
		}
		

		//spells
		try {
			SpellBook spells = Game.getInstance().player.spellBook;

			// Reads one name per spell and loads the spell with that name. Because of the inner
			// catch, an error here still leaves the stream to be closed.
			for(int n = 0; n < spells.size(); n++){
				String spellName = dis.readUTF();
				for (int m = 0; m < spells.size(); m++) {
					Spell spell = spells.get(m);
					if (spell.name.equals(spellName)) {
						spell.load(dis);
					}

				}
			}
		} catch (IOException e) {}
		
		
		
		
		dis.close();
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * Matches by identity and returns -1 when the item is not in the inventory.
	 */
	private static int indexOfItem(Equippable e) {
		Vector items = Game.getInstance().player.inventory.items;
			for (int n = 0; n < items.size(); n++) {
				if (e == items.elementAt(n)) {
					return n;
				}
			}
		return -1;
	}
	
	/**
	 * The index must be valid for the rebuilt inventory.
	 */
	private static Equippable itemAt(int index) {
			return (Equippable) (Game.getInstance().player.inventory.items.elementAt(index));
	}
}
