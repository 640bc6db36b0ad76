/*
 * Map tile that starts closed, blocking and opaque, and opens permanently when run as a Task; draw
 * picks the sprite that matches the current state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Door extends BlockingTile implements Task {
   private ImageSprite openSprite;
   private ImageSprite closedSprite;
   private boolean open = false;
   
   public Door(ImageSprite closedSprite, ImageSprite openSprite) {
      this.openSprite = openSprite;
      this.closedSprite = closedSprite;
      name = "Door";
      opaque = true;
   }
   
   public final void draw(Graphics graphics, int x, int y) {
      if (open) {
         openSprite.draw(graphics, x, y);
      }
      else {
         closedSprite.draw(graphics, x, y);
      }
   }
   
   public final void execute() {
      if (!open) {
         open = true;
         // Only walkable changes on opening, and no method sets open back to false.
         walkable = true;
      }
   }
   
   /**
    * isSolid is false in both states, while isBlocking follows the open flag.
    */
   public final boolean isSolid() {
      return false;
   }
   
   public final boolean isBlocking() {
      return !open;
   }
}
