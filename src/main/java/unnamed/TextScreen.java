package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Scrollable text page ending in a Yes and a No entry; lines must be added before init, which copies and
 * then drops them.
 */
public final class TextScreen extends GameScreen {
	
	private Menu textArea;
	private Vector lines;
	private String yesLabel;
	private String noLabel;
	private String key;
	private int yesIndex = 0;
	public ConfirmListener listener;
	
	public TextScreen(String key, String yesLabel, String noLabel) {
		lines = new Vector();
		this.yesLabel = yesLabel;
		this.noLabel = noLabel;
		this.key = key;
	}
	
	public void render(Graphics g, boolean isTop) {
		if (isTop) {
			g.setColor(0);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			textArea.paint(g);
		}
	}
	
	public void setActive(boolean active) {
		
	}
	
	public void update() {
		Input.poll(canvas);
		if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
			GameManager.getInstance().pop();
			// Only confirming on the Yes entry reports the key to the listener; pop() has
			// only queued the removal of this screen.
			if (textArea.getSelectedIndex() == yesIndex) {
				if (listener != null) {
					listener.confirmed(key);
				}
			}
		} else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
			textArea.moveUp();
			// Stops upward movement at the index stored in init.
			if (textArea.getSelectedIndex() < yesIndex) {
				textArea.setSelectedIndex(yesIndex);
			}
		} else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
			textArea.moveDown();
		}
		Input.clear();
	}
	
	public void init() {
		textArea = new Menu(5, 5, 
			canvas.getWidth() - 5, 
			canvas.getHeight() - 5);
		textArea.wrap = true;
		textArea.alignment = 1;
		textArea.drawBorder = false;
		textArea.highlightSelected = true;
		textArea.drawHighlight = true;
		
		for (int n = 0; n < lines.size(); n++) {
			String line = (String)lines.elementAt(n);
			textArea.addWrappedLine(line);
		}
		//add the answers
		textArea.addLine(null);
		// Taken after the null spacer is added, so it marks the Yes row.
		yesIndex = textArea.size();
		textArea.addLine(yesLabel);
		textArea.addLine(noLabel);
		textArea.setSelectedIndex(yesIndex);
		
		lines.removeAllElements();
		// Lines are cleared after init, so addLine called later throws.
		lines = null;
	}
	
	public void dispose() {
		textArea = null;
	}
	public void addLine(String line) {
		lines.addElement(line);
	}
	
}
