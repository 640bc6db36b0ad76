/*
 * Runs the village elder screen, where the player can pay to refill current vitality, pay to
 * identify artifacts, or read a random tip. init builds a five-line menu and loads the village
 * image, render paints both, and update polls keys each frame and acts on the selected line's
 * text. The two paid actions push a TextScreen with this screen as listener, and confirmed then
 * charges gold and applies the effect. The identifying flag, the menu contents and the items
 * vector change together, and both update and confirmed branch on that flag.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 *
 * 
 * In this screen the user has a chance to restore their
 * health, identify items they're holding and pick up rumours.
 *
 */
public final class ElderScreen extends GameScreen implements ConfirmListener {
    
    private Image villageImage;
    private Menu menu;
    /**
     * When false the menu shows the five main lines; when true it shows "Back", a separator and
     * one line per unidentified artifact.
     */
    private boolean identifying = false;
    /**
     * Holds the artifacts behind the item lines in identify mode, in the same order as the menu
     * shows them, so a menu index minus two picks the matching element.
     */
    private Vector items;
    
    public void render(Graphics g, boolean front) {
        // Nothing is drawn unless this screen is in front. The image is centred near the top, and
        // the menu starts at y 27, below it.
        if (front) {
            g.setColor(0);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            g.drawImage(villageImage, canvas.getWidth()/2, 5, Graphics.TOP  |Graphics.HCENTER);
            menu.paint(g);
        }
    }
    
    public void setActive(boolean status) {}
    
    public void init() {
        
        menu = new Menu(5, 27, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.wrap = true;
        menu.alignment = 1;
        menu.highlightSelected = true;
        menu.drawBorder = true;
        menu.drawHighlight = true;
        
        // update and confirmed compare the selected line against these exact strings, so a label
        // changed here must also change there.
        menu.addLine("Back");
        menu.addLine(null);
        menu.addLine("Restore Health");
        menu.addLine("Identify Items");
        menu.addLine("Rumours");
        
        // init always starts in main-menu mode, even if the screen was left while identifying.
        identifying = false;
        
        try {
            villageImage = Image.createImage("/village.png");
        } catch (IOException e) {
        }
    }
    
    public void dispose() {
        
        villageImage = null;
        menu = null;
    }
    
    public void update() {
        
        // Each frame handles at most one key: fire wins over up, and up wins over down.
        Input.poll(canvas);
        
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            
            
            String str = menu.getSelected();
            
            if (!identifying) {
                if (str.equals("Back")) {
                    GameManager.getInstance().pop();
                }
                else if (str.equals("Rumours")) {
                    
                    Random rand = new Random();
                    
                    String msg = null;
                    // nextInt(4) returns 0 to 3, and each value has a message, so msg is never
                    // null when added.
                    int type = rand.nextInt(4);
                    
                    if (type == 0)
                    msg = "Often playing this game makes the developer happy ;)";
                    if (type == 1)
                    msg = "At the beginig of your quest you should invest some points in vitality.";
                    if (type == 2)
                    msg = "You can't wear or use unidentified item.";
                    if (type == 3)
                    msg = "You've bought a new armour? Good, just remember to wear it.";
                    MessageLog log = new MessageLog();
                    log.duration = 2;
                    log.add(msg);
                    GameManager.getInstance().push(log);
                    // Selection goes back to "Back" after each action, so "Back" is highlighted
                    // when the pushed screen is closed.
                    menu.setSelectedIndex(0);
                    
                    
                    
                }
                else if (str.equals("Restore Health")) {
                    
                    // stat 5 is the current vitality, stat 6 its maximum
                    Stats stats = Game.getInstance().player.stats;
                    
                    menu.setSelectedIndex(0);
                    
                    if (stats.getStat(5) == stats.getStat(6)) {
                        
                        MessageLog log = new MessageLog();
                        log.add("You don't need healing.");
                        log.duration = 2;
                        GameManager.getInstance().push(log);
                        
                    }
                    else {
                        
                        Hero p = Game.getInstance().player;
                        
                        // Worked example: a maximum of 30 and a current of 18 give 12 heal points,
                        // so the cost at 165 is 24 gold.
                        int healPoints = stats.getStat(6) -
                                stats.getStat(5);
                        
                        int cost = healPoints*2;
                        
                        // Having exactly the cost in gold is enough.
                        if (p.gold >= cost) {
                            TextScreen ts = new TextScreen("Restore Health", "Yes", "No");
                            ts.addLine("Restore health for "+(cost)+" gold?");
                            ts.addLine("Your gold : "+Game.getInstance().player.gold);
                            // The dialog reports its answer through confirmed, which tells the
                            // dialogs apart by their title.
                            ts.listener = this;
                            GameManager.getInstance().push(ts);
                        }
                        else {
                            MessageLog log = new MessageLog();
                            log.add("You don't have enough gold.");
                            log.duration = 2;
                            GameManager.getInstance().push(log);
                        }
                    }
                }
                else if (str.equals("Identify Items")) {
                    
                    // The flag is set before the list is known, and it is cleared again at 202
                    // when there is nothing to identify.
                    identifying = true;
                    
                    //get list of items, in the player's inventory to choose from
                    
                    items = getUnidentifiedItems();
                    
                    //show this list on the menu instead
                    
                    if (items.size() != 0)
                    showItemList(items);
                    else {
                        menu.setSelectedIndex(0);
                        MessageLog log = new MessageLog();
                        log.add("You don't have items to identify.");
                        log.duration = 2;
                        GameManager.getInstance().push(log);
                        identifying = false;
                    }
                    
                }
            }
            else {
                // Leaving identify mode rebuilds the same five lines as init, so the main-mode
                // string checks keep working.
                if (str.equals("Back")) {
                    identifying = false;
                    menu.clear();
                    
                    menu.addLine("Back");
                    menu.addLine(null);
                    menu.addLine("Restore Health");
                    menu.addLine("Identify Items");
                    menu.addLine("Rumours");
                }
                else {
                    
                    if (Game.getInstance().player.gold >= 100) {
                        
                        // the first two menu entries are "Back" and a separator
                        Item item = (Item) items.elementAt(menu.getSelectedIndex() - 2);
                        
                        TextScreen ts = new TextScreen("Identify", "Yes", "No");
                        
                        ts.addLine("Identify "+(item.name)+" for 100 gold?");
                        ts.addLine("Your gold : "+Game.getInstance().player.gold);
                        ts.listener = this;
                        GameManager.getInstance().push(ts);
                    }
                    else {
                        MessageLog log = new MessageLog();
                        log.add("You don't have enough gold.");
                        log.duration = 2;
                        GameManager.getInstance().push(log);
                    }
                }
            }
        }
        else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            menu.moveUp();
        }
        else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.moveDown();
        }
        
        Input.clear();
        
    }
    
    
    /**
     * The heal cost is not carried over from update. It is worked out again from the stats at
     * confirmation time.
     */
    public void confirmed(String str) {
        
        // handles the confirmation dialogs by their titles
        
        if (str.equals("Restore Health")) {
            
            Hero p = Game.getInstance().player;
            Stats stats = p.stats;
            
            int healPoints = stats.getStat(6) -
                    stats.getStat(5);
            
            int cost = healPoints*2;
            
            
            p.gold = p.gold - cost;
            
            // Current vitality is set to its maximum, which restores every point that was charged
            // for.
            p.stats.setStat(5, p.stats.getStat(6));
            
            
        }
        else if (str.equals("Identify")) {
            
            Hero p = Game.getInstance().player;
            // This charges the same flat price that update checked before showing the dialog.
            p.gold = p.gold-100;
            
            // This relies on the menu selection being unchanged since the dialog was pushed, and
            // uses the same minus-two mapping.
            Artifact atf = (Artifact) items.elementAt(menu.getSelectedIndex() - 2);
            
            atf.setIdentified(true);
            
            // The list is fetched again so the artifact just identified drops out. The menu then
            // shows what remains, or returns to main mode when none is left.
            items = getUnidentifiedItems();
            
            if (items.size() != 0)
            showItemList(items);
            else {
                
                identifying = false;
                menu.clear();
                
                menu.addLine("Back");
                menu.addLine(null);
                menu.addLine("Restore Health");
                menu.addLine("Identify Items");
                menu.addLine("Rumours");
                
                
            }
            
        }
    }
    
    /**
     * Collects only Artifact items not yet identified, in inventory order; other Item kinds are
     * never offered.
     */
    private static Vector getUnidentifiedItems() {
        
        Vector items = Game.getInstance().player.inventory.items;
        Vector results = new Vector();
        
        for (int i=0; i < items.size(); i++) {
            
            Item item = (Item) items.elementAt(i);
            
            if (item instanceof Artifact) {
                if (((Artifact)item).isIdentified() == false)
                results.addElement(item);
            }
        }
        
        return results;
    }
    
    /**
     * Item lines follow the vector's order after the two fixed lines, which is what makes the
     * minus-two index mapping valid.
     */
    private void showItemList(Vector items) {
        
        menu.clear();
        menu.addLine("Back");
        menu.addLine(null);
        
        for (int i=0; i < items.size(); i++) {
            Item atf = (Item) items.elementAt(i);
            menu.addLine(atf.name);
        }
    }
}
