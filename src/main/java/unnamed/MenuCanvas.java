/*
 * A full-screen canvas that draws an optional centred image, a title bar and its own numbered
 * pop-up menu of MenuItem commands. loadConfig fills the image, title and menu from a key table,
 * and addCommand keeps the items ordered by priority. keyPressed toggles the menu, moves the
 * selection or picks an item. executeCommand then passes the chosen item to the stored listener
 * and closes the menu. paint redraws from this shared state after each change.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas implements Loadable {

    private Image image;
    /**
     * MenuItem commands in ascending priority; the number shown for each is its index plus one.
     */
    private Vector commands;
    private String title;
    /**
     * Whether the numbered list is drawn; items can be run only while it is open.
     */
    private boolean menuOpen;
    /**
     * Index of the highlighted row; it is not reset when commands are added or the menu toggles.
     */
    private int selected;
    private CommandListener commandListener;

    public MenuCanvas(AdHelper adHelper) {
        super();
        commands = new Vector();
        this.setFullScreenMode(true);
    }

    // keeps the commands sorted by priority
    public final void addCommand(Command command) {
        // Other Command types are dropped, and none reach Canvas.addCommand, so items exist only
        // in this drawn menu.
        if (command instanceof MenuItem) {
            MenuItem item = (MenuItem) command;
            // Inserts before the first item with a strictly higher priority, so equal priorities
            // keep arrival order. Adding 2 to 1, 3 gives 1, 2, 3, and adding another 1 puts it
            // after the first 1.
            for (int i = 0; i < commands.size(); i++) {
                if (((MenuItem) commands.elementAt(i)).getPriority() > item.getPriority()) {
                    commands.insertElementAt(item, i);
                    return;
                }
            }
            commands.addElement(item);
        }
    }

    private void executeCommand(int index) {
        // A closed menu, a missing listener or an out-of-range index makes this a no-op.
        if (menuOpen && commandListener != null && index >= 0 && index < commands.size()) {
            MenuItem item = (MenuItem) commands.elementAt(index);
            commandListener.commandAction(item, this);
            // The menu closes after the listener returns.
            menuOpen = false;
            repaint();
        }
    }

    /**
     * Acts only for content types starting with "image". It reads up to ten entries, Text0/Uri0 to
     * Text9/Uri9, and stops at the first index missing either one.
     */
    public final void loadConfig(Hashtable table, String contentType, long contentLength, InputStream is) {
        String text;
        String uri;

        if (contentType.startsWith("image")) {
            for (int i = 0; i < 10; i++) {
                text = (String) table.get("Text" + i);
                uri = (String) table.get("Uri" + i);
                if (text == null || uri == null) {
                    break;
                }
                int type = AdHelper.parseInt((String) table.get("Type" + i), -1);
                // Type values outside 1 to 8, including the -1 default, become Command.ITEM.
                if (type <= 0 || type > 8) {
                    type = Command.ITEM;
                }
                addCommand(new MenuItem(null, type, AdHelper.parseInt((String) table.get("Priority" + i), 0), uri, (String) table.get("Target" + i), text));
            }
            // The title is set even when absent, which clears any earlier one.
            setTitle((String) table.get("Title"));
            try {
                // A stream that is not a readable image leaves the previous image in place.
                image = Image.createImage(is);
            } catch (Exception e) {
            }
        }
    }

    public final void onHide() {
    }

    public final void onShow() {
    }

    protected final void keyPressed(int keyCode) {
        int index;
        // While the menu is open, keys 1 to 9 pick the item at keyCode minus KEY_NUM1, so key 3
        // runs the third item. Digits past the list fall through to the game-action checks.
        if (menuOpen && keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9 && (index = keyCode - Canvas.KEY_NUM1) >= 0 && index < commands.size()) {
            executeCommand(index);
        } else {
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    selected--;
                    if (selected < 0) {
                        selected = 0;
                    }
                    repaint();
                    break;
                case Canvas.LEFT:
                case Canvas.RIGHT:
                    break;
                case Canvas.DOWN:
                    selected++;
                    // With no commands this sets selected to -1, which executeCommand ignores.
                    if (selected >= commands.size()) {
                        selected = commands.size() - 1;
                    }
                    repaint();
                    break;
                case Canvas.FIRE:
                    executeCommand(selected);
                    break;
                default:
                    // Digit keys not handled above are swallowed, so they never toggle the menu.
                    switch (keyCode) {
                        case Canvas.KEY_NUM0:
                        case Canvas.KEY_NUM1:
                        case Canvas.KEY_NUM2:
                        case Canvas.KEY_NUM3:
                        case Canvas.KEY_NUM4:
                        case Canvas.KEY_NUM5:
                        case Canvas.KEY_NUM6:
                        case Canvas.KEY_NUM7:
                        case Canvas.KEY_NUM8:
                        case Canvas.KEY_NUM9:
                            break;
                        default:
                            // any other key toggles the menu
                            menuOpen = !menuOpen;
                            repaint();
                            break;
                    }
            }
        }
    }

    protected final void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        Font font = g.getFont();
        // Row height is the font height plus 3 pixels of padding above and below.
        int fh = font.getHeight() + 6;
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        if (image != null) {
            // Centres the image; one larger than the screen gets negative offsets and is clipped.
            g.drawImage(image, (w - image.getWidth()) / 2, (h - image.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
        if (title != null) {
            g.setColor(0x333333);
            g.fillRect(0, 0, w, fh);
            int tw = font.stringWidth(title);
            g.setColor(0xffffff);
            g.drawString(title, (w - tw) / 2, 3, Graphics.TOP | Graphics.LEFT);
        }
        if (menuOpen) {
            int width = 0;
            fh = font.getHeight() + 6;
            // A first pass finds the widest label, so every row shares one width.
            for (int i = 0; i < commands.size(); i++) {
                MenuItem item = (MenuItem) commands.elementAt(i);
                String str = (i + 1) + ".  " + item.getLabel();
                int tw = font.stringWidth(str);
                if (tw > width) {
                    width = tw;
                }
            }
            // The list sits at the bottom: with 3 items, rows of 20 and a height of 200 it starts
            // at y 140.
            int y = h - commands.size() * fh;
            for (int i = 0; i < commands.size(); i++) {
                MenuItem item = (MenuItem) commands.elementAt(i);
                String str = (i + 1) + ".  " + item.getLabel();
                if (selected == i) {
                    g.setColor(0xdddddd);
                } else {
                    g.setColor(0xffffff);
                }
                g.fillRect(0, y, width + 10, fh);
                if (selected == i) {
                    g.setColor(0xff0000);
                } else {
                    g.setColor(0x888888);
                }
                g.drawRect(0, y, width + 10, fh - 1);
                if (selected == i) {
                    g.setColor(0);
                } else {
                    g.setColor(0);
                }
                g.drawString(str, 5, y + 3, Graphics.TOP | Graphics.LEFT);
                y += fh;
            }
        } else {
            // When the menu is closed, a black strip runs along the bottom with a grey Menu tab
            // and a triangle to its right.
            g.setColor(0);
            g.fillRect(0, h - fh, w, fh);
            int tw = font.stringWidth("Menu");
            g.setColor(0x333333);
            g.fillRect(0, h - fh, tw + 10, fh);
            g.fillTriangle(tw + 10, h - fh, tw + 10, h, tw + 30, h);
            g.setColor(0xffffff);
            g.drawString("Menu", 5, h - fh + 3, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        // Kept here because Canvas offers no way to read the listener back.
        commandListener = listener;
    }

    // the title is drawn by the canvas itself
    public final void setTitle(String str) {
        title = str;
        super.setTitle(null);
    }
}
