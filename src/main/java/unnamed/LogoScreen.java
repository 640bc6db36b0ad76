/*
 * Splash screen that draws a centered logo on black; its base class gets a new TitleScreen and a
 * delay of 2500.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoScreen extends DelayedAction {
	private Image logo;
	
	public LogoScreen() {
		super(new TitleScreen(), 2500L);
	}
	
	public final void init() {
		try {
			// A load failure is ignored, leaving logo null; the image is loaded before super.init
			// runs.
			logo = Image.createImage("/logo.png");
		}
		
		catch(IOException e) {}
		
		super.init();
	}
	
	public final void dispose() {
		logo = null;
	}
	
	public final void render(Graphics g, boolean b) {
		g.setColor(0x000000);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		g.drawImage(logo, canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public final void setActive(boolean b) {}
	
	public final void update() {}
}
