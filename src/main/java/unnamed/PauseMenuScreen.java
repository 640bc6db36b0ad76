/*
 * Runs the in-game pause menu. init builds the labelled lines, and update polls keys each frame
 * and dispatches on the selected label's exact text. Most choices push a sub-screen on top of this
 * one and reset the selection to the first line, so closing the sub-screen shows "Back to Game"
 * highlighted. "Exit Game" pops this menu, then replaces the screen beneath it with a new
 * TitleScreen. render paints the menu only while the screen is in front. setActive and dispose
 * have empty bodies.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * 
 * 
 * 
 * The base in-game menu.
 * It contains things like Inventory option, viewing character etc.
 * 
 */
public final class PauseMenuScreen extends GameScreen {
    
    private Menu menu;
    
    public void render(Graphics g, boolean front) {
        
        if (front) {
            menu.paint(g);
        }
        
    }
    
    public void setActive(boolean status) {}
    
    public void update() {
        
        
        
        Input.poll(canvas);
        
        // Fire takes precedence over up and down, and Input.clear at 649 runs after every frame.
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            
            String str = menu.getSelected();
            
            if (str.equals("Back to Game"))
                GameManager.getInstance().pop();
            else if (str.equals("Exit Game")) {
                // The pop comes first, so that replace acts on the game screen under this menu
                // rather than on the menu itself.
                GameManager.getInstance().pop();
                GameManager.getInstance().replace(new TitleScreen());
            }
            else if (str.equals("Inventory")) {
                GameManager.getInstance().push(new InventoryMenu(true));
                menu.setSelectedIndex(0);
            }
            else if (str.equals("View Character")) {
                GameManager.getInstance().push(new CharacterScreen());
                menu.setSelectedIndex(0);
            }
            else if (str.equals("Level Up")) {
                GameManager.getInstance().push(new SkillScreen(Game.getInstance().player));
                menu.setSelectedIndex(0);
            }
            else if (str.equals("Show Spells")) {
                GameManager.getInstance().push(new SpellInfoScreen());
                menu.setSelectedIndex(0);
            }
            else if (str.equals("Quests")) {
                GameManager.getInstance().push(new QuestsScreen());
                menu.setSelectedIndex(0);
                
            }
            else if (str.equals("Weapon Slots")) {
                GameManager.getInstance().push(new ItemSlotScreen());
                menu.setSelectedIndex(0);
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
    
    
    public void init() {
        
        menu = new Menu(5,5, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.wrap = true;
        menu.alignment = 2;
        
        menu.drawBorder = true;
        menu.highlightSelected = true;
        menu.drawHighlight = true;
        // These label strings must match the comparisons in update exactly. The null line is
        // placed just before "Exit Game".
        menu.addLine("Back to Game");
        menu.addLine("Inventory");
        menu.addLine("View Character");
        menu.addLine("Level Up");
        menu.addLine("Quests");
        menu.addLine("Weapon Slots");
        menu.addLine("Show Spells");
        menu.addLine(null);
        menu.addLine("Exit Game");
    }
    
    public void dispose() {}
}
