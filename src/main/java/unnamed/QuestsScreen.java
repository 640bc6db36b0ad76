package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Lists the player's quests under a "Back" line and a blank spacer. With no quests, it shows only
 * a wrapped notice.
 */
public final class QuestsScreen extends GameScreen {
	private Menu menu;
	
	public final void render(Graphics graphics, boolean paint) {
		// if the GameManager tells us we're on top, then we draw ourself :)
		if(paint) {
			menu.paint(graphics);
		}
	}
	
	public final void setActive(boolean b) {}
	
	public final void update() {
		// create a new input
		Input.poll(canvas);
		
		// if fire is pressed, go back or show the selected quest
		if(Input.isPressed(GameCanvas.FIRE_PRESSED)) {
			int index = menu.getSelectedIndex();
			
			// Index 0 is "Back". With no quests it is the notice line, so fire pops either way.
			if(index == 0) {
				GameManager.getInstance().pop();
			}
			
			else {
				QuestList list = Game.getInstance().player.quests;
				
				if(list.size() == 0) {
					GameManager.getInstance().pop();
				}
				
				else {
					// the first two lines are "Back" and an empty line
					Quest ent = list.get(index - 2);
					
					// Only takes effect when this screen paints on top again, after the message
					// closes.
					menu.pendingSelect = 0;
					
					MessageLog log = new MessageLog();
					log.duration = 0;
					// Shows the description, a blank line, then the name.
					log.add(ent.getDescription());
					log.add(null);
					log.add(ent.getName());

					GameManager.getInstance().push(log);
				}
			}
		}
		
		// on pressing up move the Menu cursor up
		else if(Input.isPressed(GameCanvas.UP_PRESSED)) {
			menu.moveUp();
		}
		
		// on pressing down move the menu cursor down
		else if(Input.isPressed(GameCanvas.DOWN_PRESSED)) {
			menu.moveDown();
		}
		
		// flush the input
		Input.clear();
	}
	
	public final void init() {
		menu = new Menu(5, 5, canvas.getWidth() - 5, canvas.getHeight() - 5);
		menu.drawBackground = true;
		menu.drawBorder = true;
		menu.highlightSelected = true;
		menu.drawHighlight = true;
		menu.alignment = 2; // centered
		
		QuestList list = Game.getInstance().player.quests;
		
		if(list.size() == 0) {
			menu.addWrappedLine("You don't have any quests yet.");
			// With nothing to pick, no line is highlighted.
			menu.highlightSelected = false;
		}
		
		else {
			menu.addLine("Back");
			menu.addLine(null);
			
			for(int i = 0; i < list.size(); i++) {
				Quest e = list.get(i);			
				menu.addLine(e.getDescription());	
			}
		}
	}
	
	public final void dispose() {
		menu = null;
	}
}
