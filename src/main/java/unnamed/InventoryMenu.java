/*
 * Drives an inventory browser that shows one of three kinds of list on a single Menu: a category
 * list (weapons, armour, magical items), an item list for one category, and an action list for a
 * chosen item with view, use, equip or unequip, drop and back. The category and selecting fields
 * record which list is on screen, and update interprets each fire press by the selected line's
 * text against them. listItems builds item rows from the player's inventory in order, and update
 * walks the same inventory with the same type filters to turn a selected row back into an Item.
 * Use, equip, unequip and drop rebuild the category's item list afterwards so markers and contents
 * stay current.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryMenu extends GameScreen
{
	// VARIABLES

	private Menu list;
	/**
	 * 0 means the category list is shown; 1, 2 and 3 mean weapons, armour and magical items. The
	 * value stays set while an item's action list is open, so the right item list can be rebuilt
	 * afterwards.
	 */
	private int category;
	/**
	 * True while the action list for selectedItem is on screen rather than an item list.
	 */
	private boolean selecting;
	/**
	 * Fixed at construction; when false, the action list never offers "Drop Item".
	 */
	private boolean canDrop;
	private Item selectedItem;

	// CONSTRUCTORS

	public InventoryMenu(final boolean canDrop)
	{
		this.category = 0;
		this.selecting = false;
		this.selectedItem = null;
		this.canDrop = canDrop;
	}
	
	// IMPLEMENT SCREEN BASE-CLASS

	public final void render(final Graphics g,final boolean focused)
	{
		if(focused == true)
		{
			// draw the menu
			this.list.paint(g);
		}
	}

	public final void setActive(final boolean active)
	{
		// do nothing
	}

	public final void update()
	{
		// user input
		Input.poll(canvas);
		// Fire is interpreted by the selected line's text, so these labels must match the strings
		// added to the menu exactly.
		if(Input.isPressed(GameCanvas.FIRE_PRESSED) == true)
		{
			final String item = this.list.getSelected();
			// At the top level only Back and the three category labels act; choosing a category
			// rebuilds the list and records its code in category.
			if(this.category == 0)
			{
				if(item.equals("Back") == true)
				{
					GameManager.getInstance().pop();
				}
				else if(item.equals("Weapons") == true)
				{
					this.showWeapons();
					this.category = 1;
				}
				else if(item.equals("Armour") == true)
				{
					this.showArmour();
					this.category = 2;
				}
				else if(item.equals("Magical Items") == true)
				{
					this.showMagicalItems();
					this.category = 3;
				}
			}
			else
			{
				// The same "Back" label means different things: from an item list it returns to
				// the categories, and from an action list it returns to that category's item list.
				if(item.equals("Back") == true && this.selecting == false)
				{
					this.showCategories();
					this.category = 0;
				}
				else if(item.equals("Back") == true && this.selecting == true)
				{
					this.selecting = false;
					this.selectedItem = null;
					if(this.category == 1)
					{
						this.showWeapons();
					}
					else if(this.category == 2)
					{
						this.showArmour();
					}
					else if(this.category == 3)
					{
						this.showMagicalItems();
					}
				}
				else
				{
					// A fire on an item row opens its action list, and setting selecting makes the
					// next fire be read as an action instead.
					if(this.selecting == false)
					{
						this.selecting = true;
						this.list.drawBorder = true;
						this.list.alignment = 1;
						this.list.highlightSelected = true;
						this.list.wrap = true;
						// Category codes are translated to the filter codes listItems uses, so
						// category 3 becomes match 5.
						int match = 0;
						if(this.category == 1)
						{
							match = 1;
						}
						else if(this.category == 2)
						{
							match = 2;
						}
						else if(this.category == 3)
						{
							match = 5;
						}
						// skip the "Back" entry and the separator
						int index = this.list.getSelectedIndex();
						// The item list starts with "Back" and a null separator, so row 2 is the
						// first matching item; for example, row 4 gives index 2, the third item
						// counted below.
						index -= 2;
						final Vector items = Game.getInstance().player.inventory.items;
						int count = 0;
						// Counts only items that pass the same filter as listItems, in the same
						// inventory order, so count reaches index at the item shown on the
						// selected row.
						for(int a = 0 ; a < items.size() ; a += 1)
						{
							// check to see if it is the type we are looking for
							final Item item2 = (Item)items.elementAt(a);
							if(1 == match
								&& (item2 instanceof Weapon
									|| item2 instanceof MagicalWeapon))
							{
								// check to see if this is the correct index
								if(count == index)
								{
									this.selectedItem = (Item)items.elementAt(a);
									break;
								}
								// increase count
								count += 1;
							}
							else if(2 == match
								&& (item2 instanceof Armour
									|| item2 instanceof MagicalArmour))
							{
								// check to see if this is the correct index
								if(count == index)
								{
									this.selectedItem = (Item)items.elementAt(a);
									break;
								}
								// increase count
								count += 1;
							}
							else if(5 == match
								&& (item2 instanceof UsableItem
									|| item2 instanceof MagicalJewellery))
							{
								// check to see if this is the correct index
								if(count == index)
								{
									this.selectedItem = (Item)items.elementAt(a);
									break;
								}
								// increase count
								count += 1;
							}
						}
						// update the menu
						this.list.clear();
						this.list.addLine("View Item");
						if(this.selectedItem instanceof UsableItem)
						{
							// An artifact offers "Use Item" only once isIdentified is true. An
							// unidentified artifact can only be viewed.
							if(this.selectedItem instanceof Artifact)
							{
								if(((Artifact)this.selectedItem).isIdentified() == true)
								{
									this.list.addLine("Use Item");
								}
							}
							else
							{
								this.list.addLine("Use Item");
							}
						}
						// An item that is already equipped offers "Unequip Item" in place of
						// "Equip Item". An unequipped artifact can be equipped only once isIdentified is
						// true.
						if(this.selectedItem instanceof Equippable)
						{
							if(Game.getInstance().player.equipment.isEquipped((Equippable)this.selectedItem) == false)
							{
								if(this.selectedItem instanceof Artifact)
								{
									if(((Artifact)this.selectedItem).isIdentified() == true)
									{
										this.list.addLine("Equip Item");
									}
								}
								else
								{
									this.list.addLine("Equip Item");
								}
							}
							else
							{
								this.list.addLine("Unequip Item");
							}
						}
						// "Drop Item" is added only when canDrop is true.
						if(this.canDrop == true)
						{
							this.list.addLine("Drop Item");
						}
						this.list.addLine("Back");
					}
					else
					{
						// Every action here except View Item clears selecting and rebuilds the
						// current category list, so "+", "?" and "!" markers and dropped items
						// appear correctly.
						if(item.equals("View Item") == true)
						{
							// Pushed over this screen; selecting and selectedItem are left as they
							// are.
							final GameScreen info = new ItemInfoScreen(this.selectedItem);
							GameManager.getInstance().push(info);
						}
						else if(item.equals("Equip Item") == true)
						{
							final Equipment equipment = Game.getInstance().player.equipment;
							final Hero player = Game.getInstance().player;
							if(this.selectedItem instanceof Equippable)
							{
								equipment.equip((Equippable)this.selectedItem,player.stats);
							}
							this.selecting = false;
							this.selectedItem = null;
							if(this.category == 1)
							{
								this.showWeapons();
							}
							else if(this.category == 2)
							{
								this.showArmour();
							}
							else if(this.category == 3)
							{
								this.showMagicalItems();
							}
						}
						else if(item.equals("Unequip Item") == true)
						{
							final Equipment equipment = Game.getInstance().player.equipment;
							final Hero player = Game.getInstance().player;
							if(this.selectedItem instanceof Equippable)
							{
								equipment.unequip((Equippable)this.selectedItem,player.stats);
							}
							this.selecting = false;
							this.selectedItem = null;
							if(this.category == 1)
							{
								this.showWeapons();
							}
							else if(this.category == 2)
							{
								this.showArmour();
							}
							else if(this.category == 3)
							{
								this.showMagicalItems();
							}
						}
						else if(item.equals("Use Item") == true)
						{
							// use the item
							if(this.selectedItem instanceof UsableItem
								&& ((UsableItem)this.selectedItem).effect != null)
							{
								((UsableItem)this.selectedItem).effect.apply();
							}
							this.selecting = false;
							this.selectedItem = null;
							if(this.category == 1)
							{
								this.showWeapons();
							}
							else if(this.category == 2)
							{
								this.showArmour();
							}
							else if(this.category == 3)
							{
								this.showMagicalItems();
							}
						}
						else if(item.equals("Drop Item") == true)
						{
							// remove the item from inventory
							final Equipment equipment = Game.getInstance().player.equipment;
							final Hero player = Game.getInstance().player;
							// Any Equippable goes through unequip before it leaves the inventory,
							// whether or not isEquipped is true.
							if(this.selectedItem instanceof Equippable)
							{
								equipment.unequip((Equippable)this.selectedItem,player.stats);
							}
							player.inventory.remove(this.selectedItem);
							// look for an existing item pile on the player's tile
							boolean tiled = false;
							// Objects on the player's tile are matched by toString() equal to
							// "Items" and then cast to ItemPile; the first such object receives
							// the item.
							final TileMap map = Game.getInstance().dungeon.map;
							for(int a = 0 ; a < map.countObjects(player.x,player.y) ; a += 1)
							{
								if(map.getObject(player.x,player.y,a).toString().equals("Items") == true)
								{
									tiled = true;
									((ItemPile)map.getObject(player.x,player.y,a)).addItem(this.selectedItem);
									break;
								}
							}
							// otherwise start a new pile
							if(tiled == false)
							{
								// Without such an object, a new ItemPile is made at the player's
								// coordinates with the dropped item in it.
								final ItemPile pile = new ItemPile("/itemsPile.png",player.x,player.y);
								pile.addItem(this.selectedItem);
							}
							this.selecting = false;
							this.selectedItem = null;
							if(this.category == 1)
							{
								this.showWeapons();
							}
							else if(this.category == 2)
							{
								this.showArmour();
							}
							else if(this.category == 3)
							{
								this.showMagicalItems();
							}
						}
					}
				}
			}
		}
		else if(Input.isPressed(GameCanvas.UP_PRESSED) == true)
		{
			this.list.moveUp();
		}
		else if(Input.isPressed(GameCanvas.DOWN_PRESSED) == true)
		{
			this.list.moveDown();
		}
		// Pending presses are cleared each frame; only one of fire, up or down is handled per
		// update.
		Input.clear();
	}

	public final void init()
	{
		// create the menu object
		final int w = canvas.getWidth() - 5;
		final int h = canvas.getHeight() - 5;
		// The menu sits 5 pixels in from the top-left and spans the canvas size less 5 in each
		// dimension.
		this.list = new Menu(5,5,w,h);
		this.list.drawHighlight = true;
		this.list.drawBackground = true;
		// initialise
		this.showCategories();
	}

	public final void dispose()
	{
		// do nothing
	}

	// HELPER FUNCTIONS

	private void showCategories()
	{
		// clear the menu
		this.list.clear();
		// Display flags are set again on each rebuild, as in the other show methods, since every
		// list shares this one Menu.
		this.list.drawBorder = true;
		this.list.alignment = 1;
		this.list.highlightSelected = true;
		this.list.wrap = true;
		// create the menu
		this.list.addLine("Back");
		// The null line acts as a separator after Back.
		this.list.addLine(null);
		this.list.addLine("Weapons");
		this.list.addLine("Armour");
		this.list.addLine("Magical Items");		
	}

	private void showWeapons()
	{
		// clear the menu
		this.list.clear();
		this.list.drawBorder = true;
		this.list.alignment = 1;
		this.list.highlightSelected = true;
		this.list.wrap = true;
		// create the menu
		this.list.addLine("Back");
		this.listItems(1);
	}

	private void showArmour()
	{
		// clear the menu
		this.list.clear();
		this.list.drawBorder = true;
		this.list.alignment = 1;
		this.list.highlightSelected = true;
		this.list.wrap = true;
		// create the menu
		this.list.addLine("Back");
		this.listItems(2);
	}

	private void showMagicalItems()
	{
		// clear the menu
		this.list.clear();
		this.list.drawBorder = true;
		this.list.alignment = 1;
		this.list.highlightSelected = true;
		this.list.wrap = true;
		// create the menu
		this.list.addLine("Back");
		// Magical items use filter code 5, not 3; update chooses the same code for category 3.
		this.listItems(5);
	}

	/**
	 * Appends one line per inventory item that passes the filter for match (1 weapons, 2 armour, 5
	 * usable items and magical jewellery), in inventory order; any other code adds nothing.
	 */
	private void listItems(final int match)
	{
		final Vector items = Game.getInstance().player.inventory.items;
		final Hero player = Game.getInstance().player;
		// a separator goes before the first matching item
		boolean first = true;
		// If no item matches, no separator is added and the list holds only "Back".
		for(int a = 0 ; a < items.size() ; a += 1)
		{
			final Item item = (Item)items.elementAt(a);
			if(1 == match
				&& (item instanceof Weapon
					|| item instanceof MagicalWeapon))
			{
				if(first == true)
				{
					this.list.addLine(null);
					first = false;
				}
				this.addItemEntry(player,item);
			}
			else if(2 == match
				&& (item instanceof Armour
					|| item instanceof MagicalArmour))
			{
				if(first == true)
				{
					this.list.addLine(null);
					first = false;
				}
				this.addItemEntry(player,item);
			}
			else if(5 == match
				&& (item instanceof UsableItem
					|| item instanceof MagicalJewellery))
			{
				if(first == true)
				{
					this.list.addLine(null);
					first = false;
				}
				this.addItemEntry(player,item);
			}
		}
	}

	/**
	 * Builds the row text from marker prefixes: "+" when equipped, then "?" for an artifact whose
	 * isIdentified is false or "!" for one where it is true, plus a space if any marker was added.
	 * For example, an equipped, identified artifact named Axe shows as "+! Axe", and a plain
	 * unequipped weapon shows as just its name.
	 */
	private void addItemEntry(final Hero player,final Item item)
	{
		// format the display name of this item
		String name = new String();
		if(item instanceof Equippable)
		{
			if(player.equipment.isEquipped((Equippable)item) == true)
			{
				name = name + "+";
			}
		}
		if(item instanceof Artifact)
		{
			if(((Artifact)item).isIdentified() == false)
			{
				name = name + "?";
			}
			else
			{
				name = name + "!";
			}
		}
		if(name.length() != 0)
		{
			name = name + " ";
		}
		// add the completed item to the menu
		this.list.addLine(name + item.name);
	}
}
