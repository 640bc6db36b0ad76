/*
 * Shows a centered image on a black full-screen canvas and hands a new LogoScreen to its
 * DelayedAction base as the next screen. init switches to full-screen mode and loads the image
 * before calling the base init; update does nothing here.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends DelayedAction {
  private Image logo;

  public SplashScreen() {
    super(new LogoScreen());
  }

  public final void init() {
    canvas.setFullScreenMode(true);
    // A missing image is ignored, leaving logo null.
    try {
    	logo = Image.createImage("/studio_logo.png");
    } catch (IOException e) {
    	
    }
    super.init();
  }

  public final void dispose() {
    logo = null;
  }

  public final void render(Graphics g, boolean hasFocus) {
    g.setColor(0);
    g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
    g.drawImage(logo, canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
  }

  public final void setActive(boolean active) {
  }

  public final void update() {
  }
}
