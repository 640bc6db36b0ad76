/*
 * Village hub menu. init builds a fixed list of labels and loads the background image. update
 * scrolls the list and, on fire, dispatches by the selected label's exact text. Most choices push
 * a sub-screen, so closing them returns here. Exit and dungeon entry replace this screen. Saving
 * serialises the game into record 1 of a record store.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VillageMenu extends GameScreen {
    private Image background;
    private Menu list;
    /**
     * Set by the constructor. When true, entering the dungeon keeps the existing dungeon instead
     * of generating level 1.
     */
    private boolean continueGame = false;

    public VillageMenu(boolean continueLast) {
        this.continueGame = continueLast;
    }

    public final void render(Graphics g, boolean active) {
        if (active) {
            g.setColor(0x00);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

            // Show background image
            int boundary = 5;
            // The image is drawn top-centred, 5 px from the top; the menu itself starts at y 27.
            g.drawImage(background, canvas.getWidth() / 2, boundary, Graphics.TOP | Graphics.HCENTER);

            list.paint(g);
        }
    }

    public final void setActive(boolean activating) {
        // Nothing!
    }

    public final void update() {
        Input.poll(canvas);

        if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
        	// The labels compared here must match the strings added in init; renaming an entry
        	// there needs the same change here.
        	String sel = list.getSelected();
            if (sel.equals("Exit Game")) {
                // replace swaps this screen out, unlike the pushes below, which keep it
                // underneath.
                GameManager.getInstance().replace(new TitleScreen());
            }
            else if (sel.equals("Help")) {
            	MessageLog log = new MessageLog();
            	log.add("Enter the Dungeon");
            	log.add("This option lets you enter the dungeon.");
            	log.add(null);
            	log.add("Blacksmith");
            	log.add("The Blacksmith lets you buy and sell your items.");
            	log.add(null);
            	log.add("Elder");
            	log.add("This person can restore your health, identify an item, tell you game tips or rumours.");
            	log.add(null);
            	
            	log.add("View Character");
            	log.add("Here you can see your hero.");
            	log.add(null);
            	log.add("Inventory");
            	log.add("Shows your inventory.");
            	log.add(null);
            	log.add("Quests");
            	log.add("Shows your quests.");
            	log.add(null);
            	
            	log.add("Exit Game");
            	log.add("This option brings you to the main menu.");
            	log.add(null);
            	GameManager.getInstance().push(log);
            }
            else if (sel.equals("Blacksmith")) {
            	GameManager.getInstance().push(new BlacksmithScreen());
            }
            else if (sel.equals("Elder")) {
            	GameManager.getInstance().push(new ElderScreen());
            }
            else if (sel.equals("View Character")) {
                GameManager.getInstance().push(new CharacterScreen());
            }
            else if (sel.equals("Inventory")) {
                GameManager.getInstance().push(new InventoryMenu(false));
            }
            else if (sel.equals("Quests")) {
            	GameManager.getInstance().push(new QuestsScreen());
            }
            else if (sel.equals("Enter the Dungeon")) {
            	if(!continueGame) {
            		// A new game starts at dungeon level 1; the arguments match those Stairs
            		// passes apart from the level.
            		Game.getInstance().dungeon.generate(1, false, 0L);
            	}
            	GameManager.getInstance().replace(new DungeonScreen());
            }
            else if(sel.equals("Save Game")) {
            	// closeStore runs on both branches. When the store cannot be opened, only an error
            	// message is shown.
            	if(RecordStoreUtil.openStore("SMSL", true)) {
			        // Create a storage stream.
			        ByteArrayOutputStream baos = new ByteArrayOutputStream();
			        // The game is serialised into an in-memory buffer first, then written as a
			        // single record.
			        SaveGame.saveGame(new DataOutputStream(baos));

			        // Overwrite the first record if there is one already
			        if(RecordStoreUtil.getRecordCount() == 0) {
			        	RecordStoreUtil.addRecord(baos);
			        }
			        else {
			        	RecordStoreUtil.setRecord(baos, 1);
			        }
		        	MessageLog log = new MessageLog();
		        	log.duration = 2;
					log.add("Game Saved.");
					GameManager.getInstance().push(log);
		        }
		        else {
		        	MessageLog log = new MessageLog();
		        	log.duration = 2;
					log.add("Something is wrong.. can't create room to save game.");
					GameManager.getInstance().push(log);
		        }
		        RecordStoreUtil.closeStore();
		   }
        }
        else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
            list.moveUp();
        }
        else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
            list.moveDown();
        }

        Input.clear();
    }

    public final void init() {
        // Setup main menu list
        int boundary = 5;
        // The list spans from y 27 to 5 px above the bottom edge, inset 5 px at each side.
        list = new Menu(boundary, 27, canvas.getWidth() - boundary,
                        canvas.getHeight() - boundary);
        // Wrapping is on here, unlike the character sheet.
        list.wrap = true;
        list.drawBorder = true;
        list.highlightSelected = true;
        list.drawHighlight = true;

        list.addLine("Enter the Dungeon");
        list.addLine("Blacksmith");
        list.addLine("Elder");
        list.addLine("View Character");
        list.addLine("Inventory");
        list.addLine("Quests");
        list.addLine("Save Game");
        list.addLine("Help");
        list.addLine(null);
        list.addLine("Exit Game");

        // If loading fails, background stays null and render's drawImage call throws
        // NullPointerException.
        try {
            background = Image.createImage("/village.png");
        }
        catch (IOException e) {
        }
    }

    /**
     * Frees the image and the list; init must run again before render or update.
     */
    public final void dispose() {
        background = null;
        list = null;
    }
}
