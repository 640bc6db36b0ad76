/*
 * Declares the lifecycle every screen implements; canvas must be assigned before init, since the
 * screens here size their menus from it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen {
  public GameCanvas canvas;

  public abstract void render(Graphics g, boolean hasFocus);

  public abstract void setActive(boolean active);

  public abstract void update();

  public abstract void init();

  public abstract void dispose();
}
