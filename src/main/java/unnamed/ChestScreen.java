/*
 * Shows the contents of an item pile as a selectable menu and moves the chosen items to the
 * player. Gold is added straight to the player's gold, and other items go into the inventory. The
 * constructor records whether the pile starts empty, and init builds the menu. Each update polls
 * input and runs one of three modes, chosen by the full and empty flags. refreshMenu rebuilds the
 * list from pile.items after every change, so the menu rows and the pile stay in step, and take
 * relies on that layout to map a row back to an item.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * <p>
 * Ekran kufra
 * </p>
 */
public final class ChestScreen extends GameScreen
{
    private ItemPile pile;
    private Menu menu;
    /**
     * Set when the inventory refused an item; while true, the menu holds only the refusal message
     * and the next fire press returns to the item list.
     */
    private boolean full = false;
    /**
     * Set when the pile has nothing left; the menu then shows only the empty notice and fire
     * closes the screen.
     */
    private boolean empty = false;
    
    public ChestScreen(ItemPile pile)
    {
        this.pile = pile;
        // Checked before init runs, so a pile that starts empty never shows the Back and Take All
        // rows.
        if(this.pile.items.size() == 0)
            empty = true;
        this.pile.update();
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
        // Input is cleared at the end of every update, so each press is handled in one frame only.
        Input.poll(canvas);

        if(full)
        {
            if(Input.isPressed(GameCanvas.FIRE_PRESSED))
            {
                full = false;
                menu.highlightSelected = true;
                refreshMenu();   
            }
        }
        else
            if(empty)
            {
                if(Input.isPressed(GameCanvas.FIRE_PRESSED))
                    GameManager.getInstance().pop();
            }
            else
            {
                if(Input.isPressed(GameCanvas.FIRE_PRESSED))
                {
                    String item = menu.getSelected();
                    // Rows are matched by their text, so these labels must stay equal to the ones
                    // written in refreshMenu.
                    if(item.equals("Back"))
                        GameManager.getInstance().pop();
                    else
                        if(item.equals("It's empty."))
                            GameManager.getInstance().pop();
                        else
                            if(item.equals("Take All"))
                            {
                                boolean taken = takeAll();
                                if(taken)
                                {
                                    // On success every item has left the pile, so the screen
                                    // switches to its empty mode.
                                    menu.highlightSelected = false;
                                    empty = true;
                                    refreshMenu();
                                }
                                else
                                {
                                    // takeAll stops at the first refused item; items taken before
                                    // it stay taken, while the refused item and those after it
                                    // remain in the pile.
                                    full = true;
                                    menu.highlightSelected = false;
                                    menu.clear();
                                    menu.addLine("You can't carry more items!");
                                }
                            }
                            else
                            {
                                boolean taken = take();
                                if(taken)
                                {
                                   // Rebuild first so the taken row disappears; if that was the
                                   // last item, rebuild again in empty mode.
                                   refreshMenu();
                                   if(pile.items.size() == 0)
                                      {
                                          menu.highlightSelected = false;
                                          empty = true;
                                          refreshMenu();
                                      }
                                }
                                else
                                {
                                    full = true;
                                    menu.highlightSelected = false;
                                    menu.clear();
                                    menu.addLine("You can't carry more items!"); 
                                }
                            }
                }
                else
                    if(Input.isPressed(GameCanvas.UP_PRESSED))
                    {
                        menu.moveUp();
                    }
                    else
                        if(Input.isPressed(GameCanvas.DOWN_PRESSED))
                        {
                            menu.moveDown();
                        }
            }
        Input.clear();
    }

    public final void init()
    {
        // The menu fills the canvas less a 5-pixel margin, so canvas must be set before init is
        // called.
        menu = new Menu(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);  
        menu.drawBackground = true;
        menu.alignment = 2;
        menu.highlightSelected = true;
        menu.wrap = true;
        refreshMenu();
    }

    private void refreshMenu()
    {
        menu.clear();
        
        if(empty)
        {
            menu.highlightSelected = false;
            menu.addLine("It's empty.");  
        }
        else
        {
            menu.addLine("Back");
            menu.addLine("Take All");
            // A null line adds a blank separator; with it, item rows start at menu index 3.
            menu.addLine(null);
            
            Vector items = pile.items;
            
            for(int i = 0; i < items.size(); i++)
            {
                Item item = (Item)items.elementAt(i);

                // Only artifacts get a marker: "?" when unidentified and "!" when identified,
                // followed by a space. An identified artifact named Sword shows as "! Sword", and
                // a plain item shows its bare name.
                String prefix = new String();
                if(item instanceof Artifact)
                    if(((Artifact)item).isIdentified() == false)
                        prefix += "?";
                    else
                        prefix += "!";
                
                if(prefix.length() != 0)
                    prefix += " ";
                menu.addLine(prefix + item.name);   
            }
        }
    }
    
    private boolean takeAll()
    {
        Vector items = pile.items;
        
        // n is fixed before the loop and element 0 is read each time, because every successful
        // pickup removes that element and shifts the rest down; with 3 items the loop reads index
        // 0 three times.
        for(int i = 0, n = items.size(); i < n; i++)
        {
            boolean pickedUp;
            Item item = (Item)items.elementAt(0);
            // Gold never fails: its amount is added to the player's gold and the pile entry is
            // removed.
            if(item instanceof Gold)
            {
               Gold gold = (Gold)item;
               Game.getInstance().player.gold += gold.amount;
               this.pile.removeItem(item);
               pickedUp = true;
            }
            else
            {
                pickedUp = Game.getInstance().player.inventory.add(item);
                
                if(pickedUp)
                    this.pile.removeItem(item);
            }
            
            if(!pickedUp)
            {
                return false;
            }
        }
        
        return true;
    }
    
    private boolean take()
    {
        int index = menu.getSelectedIndex();
        // Subtracts the three leading rows (Back, Take All, blank), so selected row 3 is pile item
        // 0 and row 5 is item 2.
        index -= 3;
        
        boolean pickup;
        
        Item item = (Item)pile.items.elementAt(index);
        if(item instanceof Gold)
        {
            Gold gold = (Gold)item;
            Game.getInstance().player.gold += gold.amount;
            this.pile.removeItem(item);
            pickup = true;
        }
        else
        {
            // The item leaves the pile only if the inventory accepted it; the result tells update
            // whether to show the refusal message.
            pickup = Game.getInstance().player.inventory.add(item);
            if(pickup)
                pile.removeItem(item);           
        }
        
        return pickup;
    }
    
    public final void dispose()
    {
    }
}
