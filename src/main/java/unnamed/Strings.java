/*
 * Holds user-facing texts as static fields with built-in English defaults. When the class loads, a
 * bundled resource, if present, overwrites them one by one with UTF strings in a fixed order. The
 * resource's entry order must therefore match the assignment order below.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

public class Strings {
  public static String connecting = "Connecting...";
  public static String sending = "Sending...";
  public static String response = "Response: ";
  public static String downloading = "Downloading";
  public static String redirecting = "Redirecting";
  public static String click = "Click";
  public static String gotoGame = "Goto Game";
  public static String exit = "Exit";
  public static String continueText = "Continue";
  public static String loading = "Loading";
  public static String loadingGame = "Loading Game";
  public static String error = "Error";
  public static String start = "Start";
  public static String login = "Login";
  public static String community = "Community";
  public static String help = "Help";
  public static String info = "Info";
  public static String gameMenu = "Game Menu";
  // Messages
  public static String startFailed = "Application cannot start because an exception was thrown.  ";
  public static String syncing = "Syncing with server.  Please wait.";
  public static String saveLoginFailed = "Failed to save login information.";
  public static String gotoGameHint = "Please press Goto Game to continue.";
  public static String networkHint = "Please allow network access.";


  static {
    InputStream inp = null;
    try {
      // Class.forName supplies a Class to resolve the absolute resource path; a missing resource
      // gives null and the defaults stay.
      inp = Class.forName("unnamed.Strings").getResourceAsStream("/hovr/hovr.dat");
      if (inp != null) {
        DataInputStream dis = new DataInputStream(inp);
        // Entries are read strictly in sequence; a short or malformed resource throws partway
        // through, leaving the fields already read replaced and the rest at their defaults.
        connecting = dis.readUTF();
        sending = dis.readUTF();
        response = dis.readUTF();
        downloading = dis.readUTF();
        redirecting = dis.readUTF();
        click = dis.readUTF();
        gotoGame = dis.readUTF();
        exit = dis.readUTF();
        continueText = dis.readUTF();
        loading = dis.readUTF();
        loadingGame = dis.readUTF();
        error = dis.readUTF();
        start = dis.readUTF();
        login = dis.readUTF();
        community = dis.readUTF();
        help = dis.readUTF();
        info = dis.readUTF();
        gameMenu = dis.readUTF();
        startFailed = dis.readUTF();
        syncing = dis.readUTF();
        // one entry in the resource is skipped
        dis.readUTF();
        saveLoginFailed = dis.readUTF();
        gotoGameHint = dis.readUTF();
        networkHint = dis.readUTF();
      }
    } catch (Exception ex) {
      // Failures are only printed, so class loading still succeeds with default texts.
      System.out.println(ex);
    } finally {
      // The stream is closed whether or not reading succeeded.
      AdHelper.close(inp);
    }
  }
}
