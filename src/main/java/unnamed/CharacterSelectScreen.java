/*
 * Lets the player pick a hero class from a wrapped menu shown beneath a fixed heading and the
 * title image. init builds both menus and loads the image, and render paints them only while the
 * screen has focus. update acts on one key per frame, either moving the selection or acting on the
 * chosen label. Picking a class installs a new hero on the shared Game, resets the dungeon, swaps
 * this screen for the village and rolls a new seed. Help stacks a text log on top, and Back
 * returns to the title screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharacterSelectScreen extends GameScreen {
  private Image logo;
  private Menu menu;
  private Menu classMenu;

  /**
   * Paints only when hasFocus is true; the black fill clears the whole canvas before the image and
   * both menus are drawn over it.
   */
  public final void render(Graphics g, boolean hasFocus) {
    if (hasFocus) {
      g.setColor(0);
      g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
      g.drawImage(logo, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
      menu.paint(g);
      classMenu.paint(g);
    }
  }

  public final void setActive(boolean active) {
  }

  public final void update() {
    Input.poll(canvas);
    // key masks: 2 up, 64 down, 256 fire
    if (Input.isPressed(GameCanvas.UP_PRESSED)) {
      classMenu.moveUp();
    } else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
      classMenu.moveDown();
    } else if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
      String selectedItem = null;
      selectedItem = classMenu.getSelected();
      // Actions match the exact menu text, so each label here must stay identical to its addLine
      // entry in init.
      if (selectedItem.equals("Back")) {
        GameManager.getInstance().replace(new TitleScreen());
      } else if (selectedItem.equals("Warrior")) {
        WarriorHero player = new WarriorHero();
        player.loadSprite("/hero.png");
        Game.getInstance().player = player;        
        Game.getInstance().dungeon.reset();
        GameManager.getInstance().replace(new VillageMenu(false));
        Game.getInstance().newSeed();
      } else if (selectedItem.equals("Mage")) {
        MageHero player = new MageHero();
        player.loadSprite("/mage.png");
        Game.getInstance().player = player;        
        Game.getInstance().dungeon.reset();
        GameManager.getInstance().replace(new VillageMenu(false));               
        Game.getInstance().newSeed();
      } else if (selectedItem.equals("Archer")) {
        Archer player = new Archer();
        player.loadSprite("/archer.png");
        Game.getInstance().player = player;        
        Game.getInstance().dungeon.reset();
        GameManager.getInstance().replace(new VillageMenu(false));               
        Game.getInstance().newSeed();
      } else if (selectedItem.equals("Help")) {
        MessageLog log = new MessageLog();
        log.duration = 0;
        log.add("Warrior :");
        log.add("For warrior 1 vitality point means 5 HP points, 1 magic point means 2 mana points. For every 5 turns he regenerates 1 mana point.");
        log.add(null);
        log.add("Mage :");    
        log.add("For mage 1 vitality point means 3 HP points, 1 magic point means 5 mana point. For every 4 turns he regenerates 2 mana points.");
        log.add(null);      
        log.add("Archer :");
        log.add("For archer 1 vitality point means 4 HP points, 1 magic point means 4 mana point. For every 4 turns he regenerates 1 mana points. Archers are not penalized -2 defence from distance weapons.");
        
        // push rather than replace keeps this screen underneath the log instead of discarding it.
        GameManager.getInstance().push(log);
      }
    }
    Input.clear();
  }

  public final void init() {
    // Heading-only menu; update never moves it, and its single line is not highlighted.
    menu = new Menu(5, 27, canvas.getWidth() - 5, 60);
    menu.highlightSelected = false;
    menu.addLine("Choose your character");
    menu.wrap = false;
    menu.drawHighlight = false;
    menu.alignment = 2;

    
    classMenu = new Menu(5, 60, canvas.getWidth() - 5, canvas.getHeight() - 5);
    classMenu.highlightSelected = true;
    classMenu.addLine("Warrior");
    classMenu.addLine("Mage");
    classMenu.addLine("Archer");
    classMenu.addLine(null);
    classMenu.addLine("Help");
    classMenu.addLine("Back");
    classMenu.wrap = true;
    classMenu.drawHighlight = true;
    classMenu.alignment = 2;
        
    // A failed image load is ignored and leaves logo null.
    try {
      logo = Image.createImage("/title.png");
    } catch (IOException ex) {
    }
  }

  public final void dispose() {
    logo = null;
    classMenu = null;
    menu = null;
  }
}
