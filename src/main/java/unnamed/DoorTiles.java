package unnamed;

/**
 * <p>
 * Klasa obsługująca zarządzanie plytkami drzwi
 * </p>
 */
public final class DoorTiles
{
    private static StaticGameObject floor;
    private static StaticGameObject openDoorWall;
    private static StaticGameObject openDoor;
    private static boolean enabled = false;
    private static boolean locked = false;
    
    private DoorTiles()
    {
    }

    public static void setFloor( StaticGameObject floor )
    {
        DoorTiles.floor = floor;
    }

    public static void setOpenDoor( StaticGameObject openDoor )
    {
        DoorTiles.openDoor = openDoor;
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
        DoorTiles.enabled = enabled;
    }

    public static void setLocked( boolean locked )
    {
        DoorTiles.locked = locked;
    }

    /**
     *<p>
     * Metoda przywracająca podloge otwartym drzwiom
     * </p>
     */
    public static void restoreFloor( int cx, int cy, int r )
    {
        // get reference to the level

        TileMap level = Game.getInstance().dungeon.map;
        if( !locked )
        {
            // In the unlocked branch rows start at cy - 1 rather than cy - r, so a smaller area is
            // scanned.
            for( int y = cy - 1, my = cy + r; y <= my; ++y )
                for( int x = cx - r, mx = cx + r; x <= mx; ++x )
                    if( level.countObjects( x, y ) != 0 && level.getObject( x, y, 0 ) == openDoor )
                        level.setFirstObject( x, y, 0, floor );
        }

        else
        {
            for( int y = cy - r, my = cy + r; y <= my; ++y )
            {
                for( int x = cx - r, mx = cx + r; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) != 0 && level.getObject( x, y, 0 ) == openDoor )
                        level.setFirstObject( x, y, 0, floor );
                }
            }
        }
    }

    /**
     * <p>
     * Metoda wykonująca wycinanie dziur na mapie pod drzwi
     * </p>
     */
    public static void carveDoors( int cx, int cy, int r )
    {
        TileMap level      = Game.getInstance().dungeon.map;
        FieldOfView fov    = level.vision;

        if( !locked )
        {
            for( int y = cy + 1, my = cy + r; y <= my; ++y )
            {
                // Edge columns are excluded, and rows start below the centre, so each tile and its
                // y - 1 neighbour lie inside the area.
                for( int x = cx - r + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) != 0 && level.countObjects( x, y - 1 ) != 0 )
                    {
                        Drawable objectOn = level.getObject( x, y, 0 );
                        Drawable objectOnSouth = level.getObject( x, y - 1, 0 );

                        if( objectOn == floor && objectOnSouth == openDoorWall )
                        {
                            // When a "Door" object already sits on the wall, an opening is only
                            // extended where floor lies east and an open door west.
                            if( !level.topObject( x, y - 1 ).toString().equals( "Door" ) )
                            {
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, openDoor );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );
                                    Drawable objectOnEast = level.getObject( x + 1, y, 0 );

                                    if( objectOnEast == floor && objectOnWest == openDoor )
                                            level.setFirstObject( x, y, 0, openDoor );
                                }
                            }
                        }
                    }
                }
            }
        }

        else
        {
            for( int y = cy + 1, my = cy + r; y <= my; ++y )
            {
                for( int x = cx - r + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) != 0 && level.countObjects( x, y - 1 ) != 0 )
                    {

                        // check north and south
                        Drawable objectOn = level.getObject( x, y, 0 );
                        Drawable objectOnSouth = level.getObject( x, y - 1, 0 );

                        if( objectOn == floor && objectOnSouth == openDoorWall )
                        {
                            if( !level.topObject( x, y - 1 ).toString().equals( "Door" ) )
                            {
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, openDoor );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );
                                    Drawable objectOnEast = level.getObject( x + 1, y, 0 );

                                    if( objectOnEast == floor && objectOnWest == openDoor )
                                        level.setFirstObject( x, y, 0, openDoor );
                                }
                            }
                        }
                    }
                }
            }

            // check west and east
            for( int y = cy - r, my = cy + r; y <= my; ++y )
            {
                for( int x = cx + 1, mx = cx + r - 1; x <= mx; ++x )
                {
                    if( level.countObjects( x, y ) == 0 || level.countObjects( x - 1, y ) == 0 )
                        continue;

                    Drawable objectOn = level.getObject( x, y, 0 );
                    Drawable objectOnWest = level.getObject( x - 1, y, 0 );

                    // Above the centre the same door rule applies with directions turned; at or
                    // below it, floor beside a wall or an open door always opens when visible.
                    if( y < cy )
                    {
                        if( objectOn == floor && objectOnWest == openDoorWall )
                        {
                            if( !level.topObject( x - 1, y ).toString().equals( "Door" ) )
                            {
                                if( fov.isVisibleAt( x, y ) )
                                    level.setFirstObject( x, y, 0, openDoor );
                            }

                            else
                            {
                                if( fov.isVisibleAt( x, y ) )
                                {
                                    Drawable objectOnSouth = level.getObject( x, y - 1, 0 );
                                    Drawable objectOnNorth = level.getObject( x, y + 1, 0 );

                                    if( objectOnNorth == floor && objectOnSouth == openDoor )
                                            level.setFirstObject( x, y, 0, openDoor );
                                }
                            }
                        }
                    }

                    else
                    {
                        if( objectOn == floor && ( objectOnWest == openDoorWall || objectOnWest == openDoor ) )
                        {
                            if( fov.isVisibleAt( x, y ) )
                                level.setFirstObject( x, y, 0, openDoor );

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
    public static void setOpenDoorWall( StaticGameObject openDoorWall )
    {
        DoorTiles.openDoorWall = openDoorWall;
    }
}
