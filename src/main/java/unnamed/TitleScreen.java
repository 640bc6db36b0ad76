/*
 * Presents the main menu under the title image and dispatches the chosen entry when fire is
 * pressed. Informational entries push a text log over this screen, while navigation entries
 * replace it with another screen. New Game and Load Game both clear the game-won flag first.
 * Loading opens a record store, reads record 1 into the game and enters the village; if there is
 * nothing to load or the store cannot be opened, it shows a message instead.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen extends GameScreen {
  private Image logo;
  private Menu menu;

  public final void render(Graphics g, boolean hasFocus) {
    if (hasFocus) {
      g.setColor(0);
      g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
      g.drawImage(logo, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
      menu.paint(g);
    }
  }

  public final void setActive(boolean active) {
  }

  public final void update() {
    Input.poll(canvas);
    // key masks: 2 up, 64 down, 256 fire
    if (Input.isPressed(GameCanvas.UP_PRESSED)) {
      menu.moveUp();
    } else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
      menu.moveDown();
    } else if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
      String selectedItem = null;
      selectedItem = menu.getSelected();
      // Actions are matched on the exact menu text, so these strings must stay identical to the
      // addLine labels in init.
      if (selectedItem.equals("Exit")) {
        // Exits through the canvas directly, without replacing the screen.
        canvas.exit();
      } else if (selectedItem.equals("About")) {
        // Credits log; it is pushed, so closing it returns to this menu.
        MessageLog log = new MessageLog();
        log.duration = 1;
        log.add("Sigmore Mines v 1.16");
        log.add("www.devstudio.example");
        log.add(null);
        log.add("Programming and Graphics");
        log.add("Alex Morgan");
        log.add(null);        
        log.add("Graphics");
        log.add("Jamie Lee");
        log.add("Sam 'Rook' Taylor");
        log.add(null);
        log.add("Help with Gameplay");
        log.add("Sam 'Rook' Taylor");
        log.add("Chris Parker");
        log.add("Robin Hale");

        GameManager.getInstance().push(log);
      } else if (selectedItem.equals("Register")) {
        GameManager.getInstance().replace(new RegisterScreen());        
      } else if (selectedItem.equals("Controls Info")) {
        // Controls help is pushed the same way, leaving this menu underneath.
        MessageLog log = new MessageLog();
        log.duration = 0;
        log.add("While in menus :");
        log.add("Use joystick up/down (or 2,8 key) to move selection and fire(or 5 key) to select.");
        log.add(null);
        log.add("While in game :");
        log.add("Use joystic (or 2,6,8,4) to move, fire (or 5) brings in game menu. If you have equiped distance weapon (icon of bow will appear at the top right side of the screen), you can target an enemy with 1 key. To use magic spells press 3 key.");
        log.add(null);
        log.add("Weapon Slots :");
        log.add("To add a weapon to weapon slots, select empty slot in weapon slots menu(press 5 while empty slot selected) and then select weapon from your inventory. To activate weapon from slot 1 press 7 key, to activate weapon from slot 2 press 9 key.");

        GameManager.getInstance().push(log);
      } else if (selectedItem.equals("Options")) {
        GameManager.getInstance().replace(new OptionsScreen());
      } else if (selectedItem.equals("New Game")) {
        // The flag is cleared before any new or loaded game begins.
        Game.getInstance().gameWon = false;
        GameManager.getInstance().replace(new CharacterSelectScreen());
      } else if (selectedItem.equals("Load Game")) {
        Game.getInstance().gameWon = false;
        DataInputStream in = null;
        if (RecordStoreUtil.openStore("SMSL", true)) {
          // An empty store means no save exists, so a message is shown instead of loading.
          if (RecordStoreUtil.getRecordCount() == 0) {
            MessageLog log = new MessageLog();
            log.duration = 2;
            log.add("No saved game to load from.");
            GameManager.getInstance().push(log);
          } else {
            // Load Game
            in = RecordStoreUtil.readRecord(1);
            SaveGame.loadGame(in);
            // VillageMenu gets true here, whereas character selection passes false for a new game.
            GameManager.getInstance().replace(new VillageMenu(true));
          }
        } else {
          MessageLog log = new MessageLog();
          log.duration = 2;
          log.add("Something is wrong.. can't open storage to load game.");
          GameManager.getInstance().push(log);
        }

        // The store is closed on every path, including when opening failed.
        RecordStoreUtil.closeStore();
      }
    }
    Input.clear();
  }

  public final void init() {
    // The menu starts at y 27, below where the title image is drawn from y 5.
    menu = new Menu(5, 27, canvas.getWidth() - 5, canvas.getHeight() - 5);
    menu.highlightSelected = true;
    menu.addLine("New Game");
    menu.addLine("Load Game");
    menu.addLine("Options");
    menu.addLine("Controls Info");
    menu.addLine("About");
    menu.addLine("Register");
    menu.addLine("Exit");
    menu.wrap = true;
    menu.drawHighlight = true;
    menu.alignment = 2;
    // A failed image load is ignored and leaves logo null.
    try {
      logo = Image.createImage("/title.png");
    } catch (IOException ex) {
    }
  }

  public final void dispose() {
    logo = null;
    menu = null;
  }
}
