/*
 * MIDlet entry point layered over Sigmore that shows an AdHelper screen on first start and
 * arranges one for exit. The static licensed flag gates startApp: the first call only sets up the
 * ad helper, and later calls run Sigmore's startApp only while licensed is false.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import valdeVo.Sigmore;

public class WRAPPER extends Sigmore {
   private boolean started;
   private static boolean licensed;
   
   public static void checkLicense(MIDlet m) {
      
      // Only a WRAPPER instance sets up the exit ad; any other MIDlet is asked to shut down.
      if (m instanceof WRAPPER) {
         
         licensed = true;
         
         AdHelper adHelper = new AdHelper(m);
         adHelper.setAppId("YOUR_APP_ID");
         adHelper.setWrapper((WRAPPER) m);
         adHelper.showOnExit();
      }
      else {
         m.notifyDestroyed();
      }
   }
   
   public final void quit() {
      licensed = false;
      notifyDestroyed();
   }
   
   public void startApp() {
      if (!started) {
         licensed = true;
         started = true;
         
         AdHelper adHelper = new AdHelper(this);
         adHelper.setAppId("YOUR_APP_ID");
         adHelper.setWrapper(this);
         adHelper.showOnStart();
      }
      else if (!licensed) {
         try {
            // Reached on a later call only after licensed was cleared, as quit and restart do.
            super.startApp();
         }
         catch (Exception e) {
            throw new Error(e.toString());
         }
      }
   }
   
   public final void restart() {
      // Clearing the flag, rebuilding the canvas and splash screen through initGame, then calling
      // startApp reaches Sigmore's startApp, provided startApp has already run once to set
      // started.
      licensed = false;
      try {
         initGame();
      }
      catch (Exception e) {
         throw new Error(e.toString());
      }
      
      try {
         startApp();
      }
      catch (Exception e) {
         throw new Error(e.getMessage());
      }
   }
}
