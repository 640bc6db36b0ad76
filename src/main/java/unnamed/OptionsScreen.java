package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class OptionsScreen extends GameScreen {
	private Image titleImage;
	private Menu menu;
	
	public final void render(Graphics graphics, boolean paint) {
		// if the GameManager tells us we're on top, then we draw ourself :)
		if(paint) {
			// draw the background
			graphics.setColor(0x000000);
			// Clears the whole screen to black before drawing the title and menu.
			graphics.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			
			// draw the title
			graphics.drawImage(titleImage, canvas.getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
			
			menu.paint(graphics);
		}
	}
	
	public final void setActive(boolean b) {}
	
	public final void update() {
		// create a new input
		Input.poll(canvas);
		
		// if fire is pressed, act on the selected option
		if(Input.isPressed(GameCanvas.FIRE_PRESSED)) {
			// cursorIndex is page-relative. It matches the line index only while both lines fit on
			// the first page.
			switch(menu.cursorIndex) {
				case 0 :
				break;
				
				case 1 :
					// Replaces rather than pushes, so the options screen is disposed instead of
					// kept underneath.
					GameManager.getInstance().replace(new TitleScreen());
				break;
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
		// The menu starts at y 27, below the title drawn from y 5.
		menu = new Menu(5, 27, canvas.getWidth() - 5, canvas.getHeight() - 5);
		menu.drawBackground = true;
		menu.drawBorder = true;
		menu.alignment = 2; // centered
		menu.highlightSelected = true;
		menu.drawHighlight = true;
		
		menu.addLine("Play Sounds : false");
		menu.addLine("Back To Menu");
		
		try {
			this.titleImage = Image.createImage("/title.png");
		}
		
		catch(IOException e) {}	
	}
	
	public final void dispose() {
		// Drops the references so they can be collected once the screen leaves the stack.
		titleImage = null;
		menu = null;
	}
}
