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
public final class PauseMenuScreen extends Screen {
    
    private Menu menu;
    
    /**
     * The menu is drawn only while this screen is in front.
     */
    public void render(Graphics g, boolean front) {
        
        if (front) {
            menu.render(g);
        }
        
    }
    
    public void setActive(boolean status) {}
    
    public void update() {
        
        
        
        Input.poll(canvas);
        
        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            
            String str = menu.getSelectedLabel();
            
            if (str.equals("Back to Game"))
                GameManager.getInstance().pop();
            else if (str.equals("Exit Game")) {
                // Exit first pops this pause menu, then replaces the screen under it with the
                // title screen, so the game screen does not stay on the stack.
                GameManager.getInstance().pop();
                GameManager.getInstance().replaceScreen(new TitleScreen());
            }
            else if (str.equals("Inventory")) {
                GameManager.getInstance().pushScreen(new InventoryMenu(false));
                // Selection resets to the first entry so returning from a sub-screen lands on
                // "Back to Game".
                menu.selection = 0;
            }
            else if (str.equals("View Character")) {
                GameManager.getInstance().pushScreen(new CharacterScreen());
                menu.selection = 0;
            }
            else if (str.equals("Level Up")) {
                GameManager.getInstance().pushScreen(new SkillScreen(Game.getInstance().player));
                menu.selection = 0;
            }
            else if (str.equals("Show Spells")) {
                GameManager.getInstance().pushScreen(new SpellInfoScreen());
                menu.selection = 0;
            }
            else if (str.equals("Quests")) {
                GameManager.getInstance().pushScreen(new QuestsScreen());
                menu.selection = 0;
                
            }
            else if (str.equals("Weapon Slots")) {
                GameManager.getInstance().pushScreen(new ItemSlotScreen());
                menu.selection = 0;
            }
        }
        else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            menu.scrollUp();
        }
        else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            menu.scrollDown();
        }
        
        Input.release();
        
    }
    
    
    /**
     * Labels here must match the strings compared in update exactly; a renamed entry would no
     * longer do anything.
     */
    public void init() {
        
        menu = new Menu(5,5, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.wrap = true;
        menu.centred = true;
        
        menu.border = true;
        menu.scrollbar = true;
        menu.spacing = 2;
        menu.addItem("Back to Game");
        menu.addItem("Inventory");
        menu.addItem("View Character");
        menu.addItem("Level Up");
        menu.addItem("Quests");
        menu.addItem("Weapon Slots");
        menu.addItem("Show Spells");
        // The null separator keeps "Exit Game" apart from the other choices.
        menu.addItem(null);
        menu.addItem("Exit Game");
    }
    
    public void dispose() {}
}
