/*
 * A screen for entering a numeric registration code from a menu of digits. init builds the menu,
 * or only a thank-you line when the record store already holds one record. update polls input each
 * tick and appends the selected digit to the code. On Approve Code it checks the code and writes
 * one record on a match; Back or any other selection returns to the title screen. render draws the
 * title image, the code typed so far and the menu.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RegisterScreen extends GameScreen {

    private String code;
    private Image titleImage;
    private Menu menu;

    {
        code = "";
    }

    public final void render(Graphics g, boolean visible) {
        if (visible) {
            g.setColor(0x000000);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            g.setColor(200, 200, 200);
            g.drawImage(titleImage, canvas.getWidth() / 2, 5, Graphics.TOP | Graphics.HCENTER);
            g.drawString(code, canvas.getWidth() / 2, 27, Graphics.TOP | Graphics.HCENTER);
            menu.paint(g);
        }
    }

    public final void setActive(boolean active) {
    }

    /**
     * Input 256 acts on the selected line, and inputs 2 and 64 move the selection up and down;
     * only one of them is handled per update.
     */
    public final void update() {
        Input.poll(canvas);

        if (Input.isPressed(256)) {
            String current = menu.getSelected();
            // Digits append to the code without any length limit.
            if (current.equals("Back")) {
                GameManager.getInstance().replace(new TitleScreen());
            } else if (current.equals("0")) {
                code += "0";
            } else if (current.equals("1")) {
                code += "1";
            } else if (current.equals("2")) {
                code += "2";
            } else if (current.equals("3")) {
                code += "3";
            } else if (current.equals("4")) {
                code += "4";
            } else if (current.equals("5")) {
                code += "5";
            } else if (current.equals("6")) {
                code += "6";
            } else if (current.equals("7")) {
                code += "7";
            } else if (current.equals("8")) {
                code += "8";
            } else if (current.equals("9")) {
                code += "9";
            } else if (current.equals("Approve Code")) {
                // The title screen replaces this one first, so the message log pushed next sits on
                // top of it.
                GameManager.getInstance().replace(new TitleScreen());
                MessageLog ml = new MessageLog();
                ml.duration = 2;
                GameManager.getInstance().push(ml);
                // On a match the store is opened and a record holding one serialised boolean true
                // is added.
                if (code.equals("20072251")) {
                    // a single record in the store marks the game as registered
                    if (RecordStoreUtil.openStore("SMR", true)) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        DataOutputStream dos = new DataOutputStream(baos);
                        try {
                            dos.writeBoolean(true);
                            dos.close();
                        } catch (IOException e) {
                        }
                        RecordStoreUtil.addRecord(baos);
                        ml.add("Thank You for registering.");
                        RecordStoreUtil.closeStore();
                    } else {
                        ml.add("Something is wrong with data storage, can't register..");
                    }
                } else {
                    ml.add("Wrong Code");
                }
            } else {
                // Any other selection, such as the thank-you line, returns to the title screen.
                GameManager.getInstance().replace(new TitleScreen());
            }
        } else if (Input.isPressed(2)) {
            menu.moveUp();
        } else if (Input.isPressed(64)) {
            menu.moveDown();
        }

        Input.clear();

    }

    public final void init() {
        menu = new Menu(5, 50, canvas.getWidth() - 5, canvas.getHeight() - 5);
        menu.drawBorder = true;
        menu.alignment = 1;
        menu.highlightSelected = true;
        menu.drawHighlight = true;
        if (RecordStoreUtil.openStore("SMR", true)) {
            // Exactly one record means registration already happened, so only the thank-you line
            // is offered.
            if (RecordStoreUtil.getRecordCount() == 1) {
                menu.addLine("Thank You for registering.");
            } else {
                menu.wrap = true;
                menu.addLine("Back");
                menu.addLine(null);
                menu.addLine("Approve Code");
                menu.addLine("0");
                menu.addLine("1");
                menu.addLine("2");
                menu.addLine("3");
                menu.addLine("4");
                menu.addLine("5");
                menu.addLine("6");
                menu.addLine("7");
                menu.addLine("8");
                menu.addLine("9");
            }
            RecordStoreUtil.closeStore();
        } else {
            menu.addWrappedLine("Something is wrong with data storage, can't register..");
        }


        try {
            titleImage = Image.createImage("/title.png");
        } catch (IOException e) {
        }
    }

    public final void dispose() {
        // Dropping the references lets the image and menu be collected once the screen is gone.
        titleImage = null;
        menu = null;
    }
}
