// Plain stand-in for the ad service's client hub: the ad service itself is not rebuilt.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Shows cached ads through AdCache and MenuCanvas, else the game menu (GameMenuCanvas) with Start and
 * Exit. No ad server answers here: every network action shows a hint on this Form instead.
 */
public class AdHelper extends Form implements CommandListener {
    /** Written by AdCache in front of a cached ad's header table. */
    static final byte[] header = {'A', 'D', 0, 1};

    final MenuItem okCommand = new MenuItem(null, Strings.gotoGame, Command.OK, 1);
    private final MIDlet midlet;
    private final AdCache cache;
    private WRAPPER wrapper;
    private String appId;
    private boolean start;

    public AdHelper(MIDlet midlet) {
        super(Strings.info);
        this.midlet = midlet;
        this.cache = new AdCache(this);
        setCommandListener(this);
    }

    public static int parseInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String s, boolean defaultValue) {
        if ("true".equalsIgnoreCase(s))
            return true;
        if ("false".equalsIgnoreCase(s))
            return false;
        return defaultValue;
    }

    /** Returns 0 to n - 1. */
    public static int randomInt(Random random, int n) {
        return (random.nextInt() >>> 1) % n;
    }

    /** Fills buffer from offset on, stopping early at the end of the stream. */
    public static void readFully(InputStream in, int offset, byte[] buffer) throws IOException {
        int n;
        while (offset < buffer.length && (n = in.read(buffer, offset, buffer.length - offset)) > 0)
            offset += n;
    }

    public static void close(RecordStore store) {
        closeQuietly(store);
    }

    public static void closeQuietly(RecordStore store) {
        try {
            if (store != null)
                store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void close(InputStream in) {
        try {
            if (in != null)
                in.close();
        } catch (IOException e) {
        }
    }

    /** Appends url to buffer with spaces, non-ASCII and control characters %-escaped. */
    public static void appendUrl(String url, StringBuffer buffer) {
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c <= ' ' || c > '~')
                appendEscaped(c, buffer);
            else
                buffer.append(c);
        }
    }

    /** Appends name=value, both form-encoded, with an '&' before all but the first. */
    public static void appendParameter(StringBuffer params, String name, String value) {
        if (params.length() > 0)
            params.append('&');
        appendEncoded(name, params);
        params.append('=');
        appendEncoded(value, params);
    }

    private static void appendEncoded(String s, StringBuffer buffer) {
        if (s == null)
            return;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || "-_.*".indexOf(c) >= 0)
                buffer.append(c);
            else if (c == ' ')
                buffer.append('+');
            else
                appendEscaped(c, buffer);
        }
    }

    /** Characters above 255 are cut to their low byte. */
    private static void appendEscaped(char c, StringBuffer buffer) {
        buffer.append('%').append("0123456789ABCDEF".charAt(c >> 4 & 15)).append("0123456789ABCDEF".charAt(c & 15));
    }

    public static MIDlet getMidlet(AdHelper helper) {
        return helper.midlet;
    }

    /** Nothing is sent here, so there is no body type. */
    public static String getContentType(AdHelper helper) {
        return null;
    }

    public static void sendRequest(AdHelper helper, StreamHandler handler, String url, String body) {
        helper.showHint(Strings.info, Strings.networkHint);
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setWrapper(WRAPPER wrapper) {
        this.wrapper = wrapper;
    }

    public final MIDlet getMidlet() {
        return midlet;
    }

    /** The transaction id of the ad on show: nothing reports showings here, so it is not kept. */
    public final void setID(String id) {
    }

    public final AdHelper getScreen() {
        return this;
    }

    public final void showOnStart() {
        if (!cache.loadCachedAds(this, true))
            showMenu();
    }

    public final void showOnExit() {
        if (!cache.loadCachedAds(this, false))
            wrapper.quit();
    }

    /** The game menu. */
    public final void showMenu() {
        show(new GameMenuCanvas(this, new MenuItem[]{
                new MenuItem("cmd:start", Strings.start, Command.SCREEN, 1),
                new MenuItem("cmd:exit", Strings.exit, Command.EXIT, 2)}));
    }

    /**
     * Shows the first of ids: the block AdCache.loadConfig stored is header, key and value pairs up
     * to an empty key, content type, length and body.
     */
    public void showAds(byte[] ids, boolean start) {
        this.start = start;
        Object[] ad = cache.readAd(this, "AdCache" + ids[0]);
        if (ad == null) {
            leaveAd();
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) ad[1]));
            in.skipBytes(header.length);
            Hashtable table = new Hashtable();
            String key;
            while ((key = in.readUTF()).length() > 0)
                table.put(key, in.readUTF());
            String contentType = in.readUTF();
            long length = in.readLong();
            MenuCanvas canvas = new MenuCanvas(this);
            canvas.loadConfig(table, contentType, length, new LimitedInputStream(in, length));
            canvas.addCommand(okCommand);
            canvas.setCommandListener(this);
            show(canvas);
        } catch (IOException e) {
            handleError(e);
        }
    }

    public final void handleItem(MenuItem item) {
        if ("cmd:start".equals(item.getUri()))
            wrapper.restart();
        else if ("cmd:exit".equals(item.getUri()))
            wrapper.quit();
        else
            openLink(item.getUri(), null);
    }

    /** Goto Game on this Form goes back to the game menu; on an ad it goes on past the ad. */
    public final void commandAction(Command c, Displayable d) {
        if (c != okCommand)
            handleItem((MenuItem) c);
        else if (d == this)
            showMenu();
        else
            leaveAd();
    }

    private void leaveAd() {
        if (start)
            wrapper.restart();
        else
            wrapper.quit();
    }

    public final void sendGet(String url) {
        showHint(Strings.info, Strings.networkHint);
    }

    public final void sendPost(String url, String body) {
        showHint(Strings.info, Strings.networkHint);
    }

    public final void openLink(String url, String data) {
        showHint(Strings.info, Strings.networkHint);
    }

    public final void onSecurityError() {
        showHint(Strings.info, Strings.networkHint);
    }

    public final void reportError(Exception e) {
        System.out.println(e);
    }

    public final void handleError(Exception e) {
        showHint(Strings.error, e.toString());
    }

    /** A task is done: its wait text goes. */
    public final void finish() {
        deleteAll();
    }

    /** A task was cancelled: back to the game menu. */
    public final void reset() {
        showMenu();
    }

    private void showHint(String title, String text) {
        deleteAll();
        setTitle(title);
        append(text);
        addCommand(okCommand);
        show(this);
    }

    private void show(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }
}
