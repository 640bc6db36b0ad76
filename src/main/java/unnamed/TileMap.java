/*
 * Grid of cells, each holding a Vector of Drawables stacked from bottom to top, together with the
 * camera state that decides which cells are painted and where. Objects are added, removed and
 * looked up per cell, and index 0 is treated as the base layer by paint and setFirstObject.
 * setViewport sizes the drawn window in tiles, and centreOn computes a pixel offset for a tile
 * that setOffset turns into the first row and column to draw. paint clips and translates the
 * Graphics, draws the cells in view, optionally through the fog arrays shared with FieldOfView,
 * and restores the clip.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TileMap {
   /**
    * Indexed [row][column], that is [y][x]; a cell stays null until its first addObject.
    */
   private Vector[][] cells;
   public int width;
   public int height;
   private int tileW;
   private int tileH;
   private int viewCols;
   private int viewRows;
   private int offsetX;
   private int offsetY;
   private int firstCol = 0;
   private int firstRow = 0;
   private int clipX;
   private int clipY;
   private int clipW;
   private int clipH;
   private boolean centred;
   /**
    * The Graphics clip seen on the first paint, put back after every paint.
    */
   private int[] savedClip;
   public boolean fogOfWar = false;
   /**
    * Shared with vision, which fills it; paint reads it only when fogOfWar is true.
    */
   public boolean[][] explored;
   private boolean[][] visible;
   public ImageSprite shadowSprite;
   public FieldOfView vision;
   
   public TileMap(int w, int h, int tw, int th, boolean c) {
      this.width = w;
      this.height = h;
      // Tiles are 22 pixels square, and all the pixel arithmetic below uses tileW and tileH.
      tileW = 22;
      tileH = 22;
      cells = new Vector[this.height][this.width];
      // Centring adds a one-tile margin: setViewport draws an extra column and row, and setOffset
      // shifts the view back by one tile.
      centred = true;
      explored = new boolean[this.height][this.width];
      visible = new boolean[this.height][this.width];
      vision = new FieldOfView(explored, visible, this);
      // With the margin, this gives offsetX -22 and firstCol -1 until centreOn runs.
      setOffset(0, 0);
   }
   
   /**
    * Unlike the lookup methods, addObject does not check bounds, so x and y must lie inside the
    * map.
    */
   public final void addObject(int x, int y, Drawable drawable) {
      if (cells[y][x] == null)
         cells[y][x] = new Vector();
      cells[y][x].addElement(drawable);
   }
   
   public final boolean hasObject(int x, int y, Drawable drawable) {
      return x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null && cells[y][x].contains(drawable);
   }
   
   public final Drawable getObject(int x, int y, int h) {
      // h counts layers from the bottom; a cell that is outside the map, missing or too shallow
      // gives null.
      return x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null && cells[y][x].size() > h ? (Drawable)cells[y][x].elementAt(h) : null;
   }
   
   /**
    * Returns the most recently added object, or null for an empty, missing or off-map cell.
    */
   public final Drawable topObject(int x, int y) {
      if (x >= 0 && x < width && y >= 0 && y < height) {
         if (cells[y][x] != null) {
            if (cells[y][x].size() == 0) {
               return null;
            }
            else {
               return (Drawable)cells[y][x].lastElement();
            }
         }
      }
      return null;
   }
   
   public final void removeObject(int x, int y, Drawable drawable) {
      if (x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null) {
         cells[y][x].removeElement(drawable);
      }
   }
   
   public final int countObjects(int x, int y) {
      return x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null ? cells[y][x].size() : 0;
   }
   
   /**
    * Replaces the base object at index 0, and only in a cell that already holds one.
    */
   public final void setFirstObject(int x, int y, int h, Drawable drawable) {
      if (x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null && cells[y][x].size() > 0) {
         cells[y][x].setElementAt(drawable, 0);
      }
   }
   
   public final void insertObject(int x, int y, Drawable drawable, int index) {
      // Inserts just above the base at position 1, pushing the higher objects up; the cell must
      // already hold a base.
      if (x >= 0 && x < width && y >= 0 && y < height && cells[y][x] != null && cells[y][x].size() >= 1)
         cells[y][x].insertElementAt(drawable, 1);
   }
   
   public final void paint(Graphics g) {
      // The clip is captured only on the first call, and that same rectangle is restored after
      // every later paint.
      if (savedClip == null) {
         savedClip = new int[4];
         savedClip[0] = g.getClipX();
         savedClip[1] = g.getClipY();
         savedClip[2] = g.getClipWidth();
         savedClip[3] = g.getClipHeight();
      }
      g.setClip(clipX, clipY, clipW, clipH);
      // After translating, drawing coordinates are measured from the viewport's top-left corner.
      g.translate(clipX, clipY);
      // The loops may start at -1 or run past the map edge; the bounds tests skip those cells.
      for (int y = firstRow; y < firstRow + viewRows; y++) {
         if (y >= 0 && y < height) {
            for (int x = firstCol; x < firstCol + viewCols; x++) {
               if (x >= 0 && x < width) {
                  // When fogOfWar is false, every object is drawn with no visibility test. When
                  // it is true, the explored and visible arrays decide what is drawn.
                  if (!fogOfWar) {
                     if (cells[y][x] != null && !cells[y][x].isEmpty()) {
                        for (int i = 0; i < cells[y][x].size(); i++) {
                           Drawable drawable = (Drawable)cells[y][x].elementAt(i);
                           // Example: tile x 5 with offsetX 88 is drawn at 5 * 22 - 88 = 22 pixels
                           // from the viewport's left edge.
                           drawable.draw(g, x * tileW - offsetX, y * tileH - offsetY);
                        }
                     }
                  }
                  else {
                     // Cells never explored are skipped entirely, base included.
                     if (explored[y][x] && cells[y][x] != null && !cells[y][x].isEmpty()) {
                        if (visible[y][x]) {
                           for (int i = 0; i < cells[y][x].size(); i++) {
                              Drawable d = (Drawable)cells[y][x].elementAt(i);
                              d.draw(g, x * tileW - offsetX, y * tileH - offsetY);
                           }
                        }
                        else {
                           // Cells not currently seen show only living objects over a solid base
                           Drawable floor = (Drawable)cells[y][x].elementAt(0);
                           floor.draw(g, x * tileW - offsetX, y * tileH - offsetY);
                           // If the base is not solid, every object is drawn; if it is solid, the
                           // shadow sprite is drawn over the cell last.
                           boolean isFloor = floor.isSolid();
                           for (int i = 1; i < cells[y][x].size(); i++) {
                              Drawable obj = (Drawable)cells[y][x].elementAt(i);
                              if (!isFloor || obj.isAlive()) {
                                 obj.draw(g, x * tileW - offsetX, y * tileH - offsetY);
                              }
                           }
                           if (isFloor) {
                              // shadowSprite must be assigned before a fogged paint reaches a
                              // remembered cell with a solid base.
                              shadowSprite.draw(g, x * tileW - offsetX, y * tileH - offsetY);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      g.translate(-clipX, -clipY);
      g.setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
   }
   
   /**
    * Turns a pixel offset into the first tile to draw, rounding down even for negative offsets.
    */
   private void setOffset(int x, int y) {
      offsetX = x;
      offsetY = y;
      if (centred) {
         offsetX -= tileW;
         offsetY -= tileH;
      }
      firstCol = offsetX / tileW;
      firstRow = offsetY / tileH;
      // Integer division truncates toward zero, so a negative offset that is not a whole tile
      // needs one more step: -10 / 22 is 0, corrected to -1.
      if (offsetX < 0 && offsetX % tileW != 0) {
         --firstCol;
      }
      if (offsetY < 0 && offsetY % tileH != 0) {
         --firstRow;
      }
   }
   
   /**
    * The clip starts at column 0 and row y with height h - y; for example, y 20 and h 320 give a
    * 300-pixel-high clip.
    */
   public final void setViewport(int x, int y, int w, int h) {
      clipX=0;
      clipY=y;
      clipW=w;
      clipH=h-y;
      // Two extra tiles cover part-tiles at both edges while scrolled: a 176-pixel width gives 176
      // / 22 + 2 = 10 columns, or 11 when centred.
      viewCols = clipW / tileW + 2;
      viewRows = clipH / tileH + 2;
      if (centred) {
         ++viewCols;
         ++viewRows;
      }
   }
   
   public final void centreOn(int x, int y) {
      int offsetX = x * tileW - viewCols * tileW / 2;
      int offsetY = y * tileH - viewRows * tileH / 2;
      if (centred) {
         // Adding one tile here cancels the tile that setOffset subtracts in centred mode.
         offsetX += tileW;
         offsetY += tileH;
      }
      // Example with 11 columns: tile 10 gives 220 - 121 + 22 + 11 = 132, which setOffset turns
      // into offsetX 110 and firstCol 5. Tile 10 is then drawn from pixel 110, with its centre at
      // 121, the middle of the 242 pixels of drawn columns.
      offsetX += tileW / 2;
      offsetY += tileH / 2;
      setOffset(offsetX, offsetY);
   }	
}
