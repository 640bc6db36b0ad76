/*
 * Works out which map cells can be seen from a point within a square radius, and remembers which
 * cells have ever been seen. The two boolean grids are kept by reference and written in place, so
 * the caller's arrays hold the results. computeFov clears visible on every call, while known only
 * ever gains true cells. computeFov casts a ray from the player to each cell on the border of the
 * clamped square. castRay steps along the longer axis, uses interpolate for the other coordinate,
 * and stops lighting cells after a BlockingTile whose blocks() is true.
 */
package unnamed;

public final class FieldOfView {
    
    private boolean known[][];
    private boolean[][]  visible;
    private TileMap level;
    
    /**
     * Both grids are indexed [y][x]. The width is read from row 0 of visible, so the grids are
     * treated as rectangular.
     */
    public FieldOfView(boolean known[][], boolean visible[][], TileMap level) {
        this.known = known;
        this.visible = visible;
        this.level = level;
    }
    
    public void computeFov(int playerX, int playerY, int radius) {
        int x_start, x_end, y_start, y_end;
        
        for (int y=0; y < visible.length ; y++)
        for (int x=0; x< visible[y].length; x++)
        visible[y][x] = false;
        
        visible[playerY][playerX] = true;
        known[playerY][playerX] = true;
        
        // Clamping example: player x 1 with radius 3 gives x_start -2, raised to 0, and x_end 4,
        // provided the grid is at least 5 wide.
        x_start = playerX - radius;
        
        if (x_start < 0)
        x_start = 0;
        
        x_end = (playerX + radius);
        
        if (x_end >= visible[0].length)
        x_end = visible[0].length - 1;
        
        y_start = playerY - radius;
        
        if (y_start < 0)
        y_start = 0;
        
        y_end = (playerY + radius);
        
        if (y_end >= visible.length)
        y_end = visible.length - 1;
        
        // The left and right columns include the corners. The top and bottom loop starts one
        // column in and ends one column early, so corner rays are not cast twice.
        for (int y=y_start; y <= y_end; y++) {
            castRay(x_start, y, playerX, playerY);
            castRay(x_end, y, playerX, playerY);
        }
        
        for (int x=x_start+1; x <= x_end-1; x++) {
            castRay(x, y_start, playerX, playerY);
            castRay(x, y_end, playerX, playerY);
        }
        
        // Walls are handled only when WallTiles is enabled: first over radius+4, then over
        // radius+1.
        if (WallTiles.isEnabled()) {
            WallTiles.restoreWalls(playerX, playerY, radius+4);
            WallTiles.lowerWalls(playerX, playerY, radius+1);
        }
    }
    
    /**
     * Walks along the longer axis from the start to the stop cell. Cells after a blocking tile are
     * not lit by this ray; the blocking cell itself stays visible and known. Returns true if the
     * ray reached the end unblocked.
     */
    private boolean castRay(int stop_x, int stop_y, int start_x, int start_y) {
        
        // index counts the steps taken from the start cell, and it drives interpolate for the
        // minor axis.
        int delta_x, delta_y, direction, index=0;
        boolean sight_blocked = false;
        
        
        delta_x = stop_x - start_x;
        delta_y = stop_y - start_y;
        
        // When |dx| equals |dy| (a diagonal), the y-major branch is used.
        if (Math.abs(delta_x) > Math.abs(delta_y)) {
            direction = delta_x < 0 ? -1 : 1;
            
            if (direction == 1)
            for (int i=start_x; i <= stop_x; i++,index++) {
                // Example: from (5,5) to (8,6), dx 3 and dy 1, steps 0 to 3 give y values 5, 5, 5,
                // 6.
                int y = interpolate(index, Math.abs(delta_x), start_y, stop_y);
                
                // A cell lit by an earlier ray stays lit when a later blocked ray crosses it, so
                // a cell is visible when any ray reaches it.
                visible[y][i] |= !sight_blocked;
                
                if (!sight_blocked)
                known[y][i] = true;
                
                if (!sight_blocked) {
                    for (int j=0; j<level.countObjects(i,y); j++) {
                        if (level.getObject(i,y,j) instanceof BlockingTile) {
                            if (((BlockingTile) level.getObject(i,y,j)).blocks()) {
                                sight_blocked = true;
                                break;
                            }
                        }
                    }
                }
            }
            else {
                for (int i=start_x; i >= stop_x; i--,index++) {
                    int y = interpolate(index, Math.abs(delta_x), start_y, stop_y);
                    
                    visible[y][i] |= !sight_blocked;
                    
                    if (!sight_blocked)
                    known[y][i] = true;
                    
                    if (!sight_blocked) {
                        for (int j=0; j<level.countObjects(i,y); j++) {
                            if (level.getObject(i,y,j) instanceof BlockingTile) {
                                if (((BlockingTile) level.getObject(i,y,j)).blocks()) {
                                    sight_blocked = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            // Vertical-major case: it mirrors the x branch, with the roles of x and y swapped.
            direction = delta_y < 0 ? -1 : 1;
            
            if (direction == 1)
            for (int i=start_y; i <= stop_y; i++,index++) {
                int x = interpolate(index, Math.abs(delta_y), start_x, stop_x);
                
                visible[i][x] |= !sight_blocked;
                
                if (!sight_blocked)
                known[i][x] = true;
                
                if (!sight_blocked) {
                    for (int j=0; j<level.countObjects(x,i); j++) {
                        if (level.getObject(x,i,j) instanceof BlockingTile) {
                            if (((BlockingTile) level.getObject(x,i,j)).blocks()) {
                                sight_blocked = true;
                                break;
                            }
                        }
                    }
                }
            }
            else {
                for (int i=start_y; i >= stop_y; i--,index++) {
                    int x = interpolate(index, Math.abs(delta_y), start_x, stop_x);
                    
                    visible[i][x] |= !sight_blocked;
                    
                    if (!sight_blocked)
                    known[i][x] = true;
                    
                    if (!sight_blocked) {
                        for (int j=0; j<level.countObjects(x,i); j++) {
                            if (level.getObject(x,i,j) instanceof BlockingTile) {
                                if (((BlockingTile) level.getObject(x,i,j)).blocks()) {
                                    sight_blocked = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // true means the ray reached its border cell without being blocked.
        return !sight_blocked;
    }
    
    private static int interpolate(int i, int step, int start, int end) {
        // Integer division truncates toward zero. Example: start 5, end 4, step 3 gives 5 at i=1
        // and 4 at i=3.
        return start + (i * (end-start) / step);
    }
    
    /**
     * Coordinates are passed as x then y, but stored [y][x]. The result reflects the last
     * computeFov call.
     */
    public boolean isVisibleAt(int x, int y){
        return visible[y][x];
    }
    
}
