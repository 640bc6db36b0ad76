package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Can be drawn to the screen on a map
 */
public interface Drawable {
	/**
	 * The cell size gives the pixel scale of one map tile.
	 */
	public abstract void draw(Graphics g, int cellWidth, int cellHeight);
	public abstract boolean isSolid();
	public abstract boolean isAlive();
}
