package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Read-only screen listing an item's name, stats, magic bonuses and value.
 */
public final class ItemInfoScreen extends Screen 
{
    private Menu menu;
    private Item2 item;
    
    public ItemInfoScreen(Item2 item)
    {
        this.item = item;
    }
    
    public final void render(Graphics g, boolean top)
    {
        if(top)
            menu.draw(g);
    }

    public final void setActive(boolean active)
    {
    }

    public final void update()
    {
        // Key 256 closes the screen; keys 2 and 64 scroll the text.
        Input.poll(canvas);
        
        if(Input.isPressed(256))
           GameManager.getInstance().closeScreen();
      
        else
            if(Input.isPressed(2))
                menu.scrollUp();
        
            else
                if(Input.isPressed(64))
                    menu.scrollDown();
        
        Input.clear();
    }

    public final void init()
    {
        menu = new Menu(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.fixedSize = true;
        menu.centred = true;
        menu.padding = 0;
        
        menu.addItem("Name :");
        menu.addText(item.name);
        
        boolean identified = true;
        
        // Unidentified artifacts hide weapon, armour and bonus details below.
        if( (item instanceof Artifact) && ((Artifact)item).isIdentified() == false)
        {
            menu.addItem(null);
            menu.addText("Item is unidentified and can't be equpied or used.");
            identified = false;
        }
        
        if(item instanceof Artifact)
        {
            menu.addItem(null);
            menu.addText("Item is magical.");
        }
        
        if((item instanceof Weapon) && identified == true)
        {
            Weapon weapon = (Weapon)item;
            int[] values = new int[] {weapon.damage.min, weapon.damage.max, weapon.attackRating};
            
            menu.addText(null);
            menu.addItem("Damage : " + values[0] + "-" + values[1]);
            menu.addItem("Attack Rating : " + values[2]);
            if(weapon.type == 0)
                menu.addItem("Weapon Type : Melee");
            else if(weapon.type == 1)
                menu.addItem("Weapon Type : Archery");
        }
        
        if((item instanceof Armour) && identified == true)
        {
            Armour armour = (Armour)item;
            menu.addText(null);
            menu.addItem("Armour : " + armour.defense);
        }
        
        // Charm and artifact bonuses are merged into one table; stays null for plain items.
        IntStats bonuses = null;
        
        if(item instanceof Charm)
        {
            Charm charm = (Charm)item;
            IntStats bonusesCharm = charm.getBonuses();
            bonuses = new IntStats();
            bonuses.addAll(bonusesCharm);
        }
        
        if(item instanceof Artifact)
        {
            Artifact artifact = (Artifact)item;
            IntStats bonusesArti = artifact.getMagicBonuses();
            
            if(bonuses == null)
                bonuses = new IntStats();
            
            bonuses.addAll(bonusesArti);
        }
        
        if(bonuses != null && identified == true)
        {
            int[] keys = bonuses.keys();
            if(keys.length != 0)
            {
                menu.addItem(null);
                for(int i = 0; i < keys.length; i++)
                {
                    // Zero bonuses are skipped; positive ones get an explicit plus sign, negative
                    // ones carry their own minus.
                    if(bonuses.get(keys[i]) != 0)
                    {
                        if(keys[i] == 0)
                            menu.addItem("Melee Attack :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 1)
                            menu.addItem("Archery Attack :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 2)
                            menu.addItem("Magic :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 3)
                            menu.addItem("Defence :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 4)
                            menu.addItem("Vitality :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                    }
                }
            }
        }
       
        menu.addText(null);
        ItemGenerator.getInstance();
        // Shown for every item, identified or not.
        menu.addItem("Buy Value : " + ItemGenerator.getValue(item));
    }

    public final void dispose()
    {
    }
}
