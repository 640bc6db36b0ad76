/*
 * A map tile drawn with one image sprite, either loaded from a resource path or given directly.
 * `LayoutBuilder` uses shared instances of it for walls and floors.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StaticGameObject extends BlockingTile {

    public ImageSprite sprite;

    public StaticGameObject(String path) {
        this.name = "StaticGameObject";
        try {
            // If the image fails to load, the `IOException` is dropped and `sprite` stays null.
            sprite = new ImageSprite(Image.createImage(path), 40);
        } catch (IOException e) {
        }
    }

    public StaticGameObject(ImageSprite sprite) {
        this.name = "StaticGameObject";
        this.sprite = sprite;
    }

    public final void draw(Graphics g, int x, int y) {
        sprite.draw(g, x, y);
    }
}
