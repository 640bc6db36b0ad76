/*
 * A static holder of three shared tile objects (wall, half wall, floor), plus two routines that
 * swap wall tiles for half walls in a square around a centre and back. Tiles are matched by
 * identity with ==, so setWall, setHalfWall and setFloor must be given the exact objects placed in
 * the map before lowerWalls or restoreWalls can change anything. Only layer 0 of each cell is read
 * or replaced. Lowering also requires the cell to be visible in the map's field of view. The
 * locked flag selects the wider areas both routines cover.
 */
package unnamed;

/**
 * <p>
 * Klasa obsługująca zarządzanie plytkami drzwi
 * </p>
 */
public final class WallTiles
{
    private static StaticGameObject wall;
    private static StaticGameObject floor;
    private static StaticGameObject halfWall;
    /**
     * Stored and returned by isEnabled; restoreWalls and lowerWalls do not read it.
     */
    private static boolean enabled = false;
    /**
     * Chooses between the narrow and the wide area in restoreWalls and lowerWalls.
     */
    private static boolean locked = false;
    
    /**
     * Private constructor, since all state is static.
     */
    private WallTiles()
    {
    }

    public static void setWall( StaticGameObject wall )
    {
        WallTiles.wall = wall;
    }

    public static void setHalfWall( StaticGameObject halfWall )
    {
        WallTiles.halfWall = halfWall;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Both setters store the flag they are given.
     */
    public static void setEnabled( boolean enabled )
    {
        WallTiles.enabled = enabled;
    }

    public static void setLocked( boolean locked )
    {
        WallTiles.locked = locked;
    }

    /**
     *<p>
     * Metoda przywracająca podloge otwartym drzwiom
     * </p>
     */
    public static void restoreWalls( int cx, int cy, int r )
    {
        // get reference to the level

        TileMap level = Game.getInstance().dungeon.map;
        // Unlocked, rows cy-1 to cy+r are restored; locked, rows cy-r to cy+r. Both span columns
        // cx-r to cx+r. With cx=10, cy=10 and r=3, that is rows 9 to 13 unlocked or 7 to 13
        // locked, and columns 7 to 13.
        if( !locked )
        {
            for( int y = cy - 1, my = cy + r; y <= my; ++y )
                for( int x = cx - r, mx = cx + r; x <= mx; ++x )
                    if( level.countObjects( x, y ) != 0 && level.getObject( x, y, 0 ) == halfWall )
                        level.setFirstObject( x, y, 0, wall );
        }

        else
        {
            for( int y = cy - r, my = cy + r; y <= my; ++y )
            {
                for( int x = cx - r, mx = cx + r; x <= mx; ++x )
                {
                    // Empty cells are skipped before getObject; any layer-0 half wall in the area
                    // becomes a wall again, whether visible or not.
                    if( level.countObjects( x, y ) != 0 && level.getObject( x, y, 0 ) == halfWall )
                        level.setFirstObject( x, y, 0, wall );
                }
            }
        }
    }

    /**
     * <p>
     * Metoda wykonująca wycinanie dziur na mapie pod drzwi
     * </p>
     */
    public static void lowerWalls( int cx, int cy, int r )
    {
        // Cells are only lowered here; restoreWalls is what turns them back into walls.
        TileMap level      = Game.getInstance().dungeon.map;
        FieldOfView fov    = level.vision;

        if( !locked )
        {
            // Rows cy+1 to cy+r and columns cx-r+1 to cx+r-1 are checked. With cx=10, cy=10 and
            // r=3, that means rows 11 to 13 and columns 8 to 12, leaving the centre row and the
            // box edges alone.
            for( int y = cy + 1, my = cy + r; y <= my; ++y )
            {
                for( int x = cx - r + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    // Both the cell and the one north of it must hold objects, since layer 0 of
                    // each is read.
                    if( level.countObjects( x, y ) != 0 && level.countObjects( x, y - 1 ) != 0 )
                    {
                        Drawable objectOn = level.getObject( x, y, 0 );
                        Drawable objectOnNorth = level.getObject( x, y - 1, 0 );

                        // Only a wall with floor directly north of it is a candidate for lowering.
                        if( objectOn == wall && objectOnNorth == floor )
                        {
                            // When a "Door" object already sits on the wall, an opening is only
                            // extended where floor lies east and a half wall west.
                            if( !level.topObject( x, y - 1 ).toString().equals( "Door" ) )
                            {
                                // Cells not visible in the field of view keep their wall.
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, halfWall );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );
                                    Drawable objectOnEast = level.getObject( x + 1, y, 0 );

                                    if( objectOnEast == wall && objectOnWest == halfWall )
                                            level.setFirstObject( x, y, 0, halfWall );
                                }
                            }
                        }
                    }
                }
            }
        }

        else
        {
            // The locked case first repeats the southern pass exactly, then runs the eastern pass
            // below.
            for( int y = cy + 1, my = cy + r; y <= my; ++y )
            {
                for( int x = cx - r + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) != 0 && level.countObjects( x, y - 1 ) != 0 )
                    {

                        // check north and south
                        Drawable objectOn = level.getObject( x, y, 0 );
                        Drawable objectOnNorth = level.getObject( x, y - 1, 0 );

                        if( objectOn == wall && objectOnNorth == floor )
                        {
                            if( !level.topObject( x, y - 1 ).toString().equals( "Door" ) )
                            {
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, halfWall );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );
                                    Drawable objectOnEast = level.getObject( x + 1, y, 0 );

                                    if( objectOnEast == wall && objectOnWest == halfWall )
                                        level.setFirstObject( x, y, 0, halfWall );
                                }
                            }
                        }
                    }
                }
            }

            // check west and east
            for( int y = cy - r, my = cy + r; y <= my; ++y )
            {
                // The eastern strip covers columns cx+1 to cx+r-1 across rows cy-r to cy+r,
                // comparing each cell with the one to its west. With cx=10, cy=10 and r=3, that is
                // columns 11 and 12 over rows 7 to 13.
                for( int x = cx + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) == 0 || level.countObjects( x - 1, y ) == 0 )
                        continue;

                    Drawable objectOn = level.getObject( x, y, 0 );
                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );

                    // Above the centre the same door rule applies with directions turned; at or
                    // below it, a visible wall with floor or a half wall west of it is lowered.
                    if( y < cy )
                    {
                        if( objectOn == wall && objectOnWest == floor )
                        {
                            if( !level.topObject( x - 1, y ).toString().equals( "Door" ) )
                            {
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, halfWall );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnNorth = level.getObject( x, y - 1, 0 );
                                    Drawable objectOnSouth = level.getObject( x, y + 1, 0 );

                                    if( objectOnSouth == wall && objectOnNorth == halfWall )
                                            level.setFirstObject( x, y, 0, halfWall );
                                }
                            }
                        }
                    }

                    else
                    {
                        // Accepting a half wall to the west lets a run of lowered cells grow
                        // eastward within one pass. x rises left to right, so each cell just
                        // lowered becomes the west neighbour of the next.
                        if( objectOn == wall && ( objectOnWest == floor || objectOnWest == halfWall ) )
                        {
                            if( fov.isVisibleAt( x, y ) )
                                level.setFirstObject( x, y, 0, halfWall );

                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * Metoda ustawiająca ścianywokoł drzwi
     * </p>
     */
    public static void setFloor( StaticGameObject floor )
    {
        // This floor object is only compared in lowerWalls, where a cell is lowered only if its
        // north or west neighbour is exactly this object.
        WallTiles.floor = floor;
    }
}
