/*
 * Base MIDlet that builds the game canvas and pushes the splash screen in initGame, then shows
 * that canvas in startApp; initGame must run first so that the canvas exists.
 */
package valdeVo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.GameManager;
import unnamed.SplashScreen;

public class Sigmore extends MIDlet {
   private GameCanvas gameCanvas;
   
   public final void initGame() {
      gameCanvas = new GameCanvas(false, this, 30);
      GameManager.getInstance().push(new SplashScreen());
   }
   
   public void startApp() {
	   Display.getDisplay(this).setCurrent(gameCanvas);
   }
   
   public void pauseApp() {
   }
   
   public void destroyApp(boolean unconditional) {
   }
}
