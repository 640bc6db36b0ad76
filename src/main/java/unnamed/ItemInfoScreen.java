/*
 * Shows a read-only description of one item: its name, identification state, weapon or armour
 * figures, stat bonuses and buy value. init builds all the lines once from the item. update only
 * scrolls the menu or closes the screen on fire.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoScreen extends GameScreen 
{
    private Menu menu;
    private Item item;
    
    public ItemInfoScreen(Item item)
    {
        this.item = item;
    }
    
    public final void render(Graphics g, boolean top)
    {
        if(top)
            menu.paint(g);
    }

    public final void setActive(boolean active)
    {
    }

    public final void update()
    {
        Input.poll(canvas);
        
        // Fire closes the screen, and up and down scroll the text; the input is cleared at the end
        // so one press acts once.
        if(Input.isPressed(GameCanvas.FIRE_PRESSED))
           GameManager.getInstance().pop();
      
        else
            if(Input.isPressed(GameCanvas.UP_PRESSED))
                menu.moveUp();
        
            else
                if(Input.isPressed(GameCanvas.DOWN_PRESSED))
                    menu.moveDown();
        
        Input.clear();
    }

    public final void init()
    {
        // Fills the canvas less a 5-pixel margin, so canvas must be set before init runs.
        menu = new Menu(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.alignment = 1;
        menu.drawBackground = true;
        
        menu.addLine("Name :");
        menu.addWrappedLine(item.name);
        
        // Stays true for every item that is not an unidentified artifact; when false, the weapon,
        // armour and bonus lines are left out.
        boolean identified = true;
        
        if( (item instanceof Artifact) && ((Artifact)item).isIdentified() == false)
        {
            menu.addLine(null);
            menu.addWrappedLine("Item is unidentified and can't be equpied or used.");
            identified = false;
        }
        
        // Every artifact gets the magical note, whether identified or not.
        if(item instanceof Artifact)
        {
            menu.addLine(null);
            menu.addWrappedLine("Item is magical.");
        }
        
        if((item instanceof Weapon) && identified == true)
        {
            Weapon weapon = (Weapon)item;
            int[] values = new int[] {weapon.damage.min, weapon.damage.max, weapon.bonus};
            
            menu.addLine(null);
            menu.addLine("Damage : " + values[0] + "-" + values[1]);
            menu.addLine("Attack Rating : " + values[2]);
            // Weapon types other than 0 and 1 get no type line.
            if(weapon.type == 0)
                menu.addLine("Weapon Type : Melee");
            else if(weapon.type == 1)
                menu.addLine("Weapon Type : Archery");
        }
        
        if((item instanceof Armour) && identified == true)
        {
            Armour armour = (Armour)item;
            menu.addLine(null);
            menu.addLine("Armour : " + armour.defense);
        }
        
        // Charm stats and artifact attributes are summed into one fresh IntStats, so an item that
        // is both shows the combined value per key. bonuses stays null for items that are neither.
        IntStats bonuses = null;
        
        if(item instanceof Charm)
        {
            Charm charm = (Charm)item;
            IntStats bonusesCharm = charm.getStats();
            bonuses = new IntStats();
            bonuses.addAll(bonusesCharm);
        }
        
        if(item instanceof Artifact)
        {
            Artifact artifact = (Artifact)item;
            IntStats bonusesArti = artifact.getAttributes();
            
            if(bonuses == null)
                bonuses = new IntStats();
            
            bonuses.addAll(bonusesArti);
        }
        
        if(bonuses != null && identified == true)
        {
            int[] keys = bonuses.keys();
            if(keys.length != 0)
            {
                menu.addLine(null);
                for(int i = 0; i < keys.length; i++)
                {
                    // Zero values are skipped, and keys outside 0 to 4 print nothing. A
                    // non-negative value gets " +" before its entry and a negative one a plain
                    // space, so a value of 3 under key 2 gives a "Magic : +" line.
                    if(bonuses.get(keys[i]) != 0)
                    {
                        if(keys[i] == 0)
                            menu.addLine("Melee Attack :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 1)
                            menu.addLine("Archery Attack :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 2)
                            menu.addLine("Magic :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 3)
                            menu.addLine("Defence :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                        else if(keys[i] == 4)
                            menu.addLine("Vitality :" + ( (bonuses.get(keys[i]) < 0) ? " " : " +") + bonuses.getEntry(keys[i]));
                    }
                }
            }
        }
       
        // The buy value line is added for every item, identified or not.
        menu.addLine(null);
        ItemGenerator.getInstance();
        menu.addLine("Buy Value : " + ItemGenerator.getValue(item));
    }

    public final void dispose()
    {
    }
}
