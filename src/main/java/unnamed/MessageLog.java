/*
 * Message screen that buffers text lines with optional colours during play, then in init turns
 * them into a wrapped, scrollable Menu and drops the buffers. update scrolls with up and down and
 * pops the screen on fire.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageLog extends GameScreen {
	private Menu window;
	private Vector messages;
	private Vector colors;
	public int duration;
	/**
	 * Shared -1 sentinel stored in colors for lines added without a colour.
	 */
	private Integer noColor;
	
	public MessageLog() {
		this.noColor = new Integer(-1);
		this.messages = new Vector();
		this.colors = new Vector();
		this.duration = 0;
	}
	
	/**
	 * Painting happens only when the flag is true, and the screen is cleared to black first.
	 */
	public final void render(Graphics g, boolean setActive) {
		if (setActive) {
			g.setColor(0);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			window.paint(g);
		}
	}
	
	public final void setActive(boolean active) {
	}
	
	public final void update() {
		Input.poll(canvas);
		if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
            GameManager.getInstance().pop();
        } else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
			window.moveUp();
		} else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
			window.moveDown();
		}
		Input.clear();
	}
	
	public final void init() {
		int border = 5;
		window = new Menu(border, border, 
							canvas.getWidth() - border, 
							canvas.getHeight() - border);
		window.wrap = true;
		window.highlightSelected = true;
		window.drawHighlight = true;
		
		String message;
		Integer col;
		for (int i = 0; i < messages.size(); ++i) {
			message = (String)messages.elementAt(i);
			col = (Integer)colors.elementAt(i);
			if (col.intValue() != -1) {
				window.addWrappedLineGroup(message, col.intValue());
			} else {
				window.addWrappedLine(message);
			}
		}
		// Both buffers are set to null here, so add and addColored must be called before init.
		messages.removeAllElements();
		messages = null;
		colors.removeAllElements();
		colors = null;
	}
	
	public final void dispose() {
		window = null;
	}
	
	public final void add(String message) {
		messages.addElement(message);
		colors.addElement(noColor);
	}
	
	public final void addColored(String message, int color) {
		messages.addElement(message);
		colors.addElement(new Integer(color));
	}
}
