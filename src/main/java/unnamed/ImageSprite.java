/*
 * Wraps one LCDUI image as a Drawable that is drawn at a fixed anchor, top-left unless another is
 * given. An IOException while loading is swallowed, which leaves image null. Both isSolid and
 * isAlive always return true.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSprite implements Drawable {
    
    private Image image;
    private int anchor;
    
    public ImageSprite(String name){
        
        try{
            image = Image.createImage(name);
        }catch(IOException e){}
        
        anchor = Graphics.TOP | Graphics.LEFT;
    }
    
    /** Creates a new instance of ImageSprite */
    
    public ImageSprite(String name, int anchor) {
        
        try{
            image = Image.createImage(name);
        }
        catch(IOException e){}
        
        this.anchor = anchor;
    }
    
    /**
     * Uses an image that is already loaded, drawn at the given anchor.
     */
    public ImageSprite(Image image, int anchor) {
        this.image = image;
        this.anchor = anchor;
    }
    
    public void draw(Graphics g, int x, int y){
        g.drawImage(image,x,y,anchor);
    }
    
    public boolean isSolid(){
        return true;
    }
    
    public boolean isAlive(){
        return true;
    }
    
}
