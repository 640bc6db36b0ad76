package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Stairs extends BlockingTile implements Task, ConfirmListener {
    private ImageSprite sprite;

    public Stairs(String image) {
        try {
            // A failed image load leaves sprite null, and draw() would then throw.
            sprite = new ImageSprite(Image.createImage(image), 40);
        }
        catch (IOException e) {
        }
    }

    public final boolean isBlocking() {
        return true;
    }

    public final void draw(Graphics g, int x, int y) {
        sprite.draw(g, x, y);
    }

    /**
     * Asks the player if they wish to descend...
     */
    public void execute() {
        TextScreen temp = new TextScreen("Descend", "Yes", "No");
        temp.addLine("Descend deeper?");
        // Confirming calls confirmed on this listener, which generates the next level.
        temp.addLine("Next dungenon level : " + (Game.getInstance().dungeon.level+1));
        temp.listener = this;
        GameManager.getInstance().push(temp);
    }

    /*-- ConfirmListener Methods -- */

    public void confirmed(String string) {
        // Generate the next dungeon level
        Game.getInstance().dungeon.generate(Game.getInstance().dungeon.level + 1, false, 0L);
    }
}
