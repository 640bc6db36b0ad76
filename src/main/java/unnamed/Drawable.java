package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Can be drawn to the screen on a map
 */
public interface Drawable {
	/**
	 * x and y are the pixel position on the screen.
	 */
	public abstract void draw(Graphics g, int x, int y);
	public abstract boolean isSolid();
	public abstract boolean isAlive();
}
