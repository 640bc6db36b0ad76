/*
 * Screen that moves a pointer sprite across the map, one tile per update, starting on the player's
 * cell. init places the sprite in the map's object list for that cell and dispose removes it
 * again. init must run before update or moveTo, because they move the sprite it creates. Each
 * update acts on at most one key, checked in the order fire, up, down, left, right; fire pops this
 * screen from the GameManager.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Cursor extends GameScreen {
   public int tileX;
   public int tileY;
   private StaticGameObject pointerSprite;
   
   public final void render(Graphics graphics, boolean a) {
   }
   
   public final void setActive(boolean a) {
   }
   
   public void update() {
       Input.poll(canvas);
       
       if (Input.isPressed(GameCanvas.FIRE_PRESSED)) {
           GameManager.getInstance().pop();
       }
       else if (Input.isPressed(GameCanvas.UP_PRESSED)) {
           this.moveTo(this.tileX, this.tileY - 1);
       }
       else if (Input.isPressed(GameCanvas.DOWN_PRESSED)) {
           this.moveTo(this.tileX, this.tileY + 1);
       }
       else if (Input.isPressed(GameCanvas.LEFT_PRESSED)) {
           this.moveTo(this.tileX - 1, this.tileY);
       }
       else if (Input.isPressed(GameCanvas.RIGHT_PRESSED)) {
           this.moveTo(this.tileX + 1, this.tileY);
       }
       Input.clear();
   }
   
   public final void init() {
      tileX = Game.getInstance().player.x;
      tileY = Game.getInstance().player.y;
      pointerSprite = new StaticGameObject("/pointer.png");
      Game.getInstance().dungeon.map.addObject(tileX, tileY, pointerSprite);
   }
   
   public void dispose() {
      Game.getInstance().dungeon.map.removeObject(tileX, tileY, pointerSprite);
   }
   
   public final void moveTo(int toX, int toY) {
      Game g = Game.getInstance();
      Dungeon dungeon = g.dungeon;
      TileMap tileMap = dungeon.map;
      // The bounds skip the outer ring of cells: on a 10-wide map only x from 1 to 8 is accepted,
      // so a move into the border does nothing.
      if (toX < tileMap.width - 1 && toX > 0 && toY < tileMap.height - 1 && toY > 0) {
         
         if (!tileMap.vision.isVisibleAt(toX, toY)) {
            return;
         }
         
         // Only the bottom object at index 0 is tested, so a walkable base lets the cursor in
         // whatever is stacked above it.
         if (tileMap.getObject(toX, toY, 0) instanceof StaticGameObject && !((StaticGameObject)tileMap.getObject(toX, toY, 0)).walkable) {
            return;
         }
         
         // The sprite is removed from the old cell before tileX and tileY change, because removal
         // looks it up at the old position.
         tileMap.removeObject(tileX, tileY, pointerSprite);
         tileMap.addObject(toX, toY, pointerSprite);
         tileX = toX;
         tileY = toY;
      }
   }
}
