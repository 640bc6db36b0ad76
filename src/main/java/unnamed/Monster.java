package unnamed;

import java.util.Vector;

/**
 * <p>
 * Klasa abstrakcyjna reprezentująca potwora
 * </p>
 * 
 * <p>
 * Dziedziczy po klasie Creature
 * </p>
 */
public abstract class Monster extends Creature
{
    public boolean aggressive;
    public AiBehaviour controller;
    
    /**
     * Monsters always start hostile.
     */
    public Monster( int x, int y )
    {
        super();
        setPosition( x, y );
        aggressive = false;
    }

    /**
     * <p>
     * Przeźroczysta metoda która przemieszcza potwora na mapie przez modyfikowanie
     * TileMap obecnej gry
     * </p>
     */
    public final void move( int dx, int dy, TileMap level )
    {
        // check for sleep
        if( attackCooldown != 0 )
        {
            --attackCooldown;
            return;
        }
        
        int x = this.x;
        int y = this.y;
        
        // check for attack
        for( int i = level.countObjects( x+dx, y+dy ) - 1; i>=0; --i )
        {
            // The first non-walkable object ends the move; it triggers an attack only when that
            // object is the hero.
            if( !((BlockingTile) level.getObject( x + dx, y + dy, i )).walkable )
            {
                if( level.getObject( x + dx, y + dy, i ) instanceof Hero )
                {
                    attack( (Creature) level.getObject( x + dx, y + dy, i ) );
                }
                return;
            }

            // check if object in the way is a portal 
            Drawable topObject = level.getObject( x + dx, y + dy, i );
            // Portals and stairs also stop the move, so monsters never step onto them.
            if ( topObject instanceof VillagePortal || topObject instanceof Stairs )
                return; // end now, do not check further
        }
        
        // remove monster from its current place
        level.removeObject( x, y, this );
        
        // update position
        setPosition( x + dx, y + dy );
        
        // add in the new one
        level.addObject( x + dx, y + dy, this );
    }

    /**
     * Notifies the player's items, logs the death, may grant the stairs key, removes the monster
     * and may drop loot.
     */
    public void die()
    {
        QuestList items = Game.getInstance().player.quests;
        
        for ( int i =0; i < items.size(); ++i )
            items.get(i).applyTo( this );
        
        MessageLog msgLog = Game.getInstance().messageLog;
        // The message log is created on demand if none exists yet.
        if ( msgLog == null )
        {
            msgLog = new MessageLog();
            Game.getInstance().messageLog = msgLog;   
        }
        
        msgLog.add( name + " is dead" );
        
        // check if this is the last enemy in level and if the key to stairs hasn't been previously aquired
        // set the key to stairs as found if the monster was indeed last
        if( Game.getInstance().dungeon.stairsNeedKey && !Game.getInstance().player.hasKey)
        {
            // When this is the last monster, the key is always granted; otherwise values 81 to 100
            // of 0 to 100 grant it, 20 in 101.
            if ( Game.getInstance().monsters.size() == 1 )
            {
                Game.getInstance().player.hasKey = true;
                msgLog.add( "You have found a key to stairs!" );
            }
            else             // alternatively, a fixed chance to find the key if several enemies remain
                if ( random.nextInt( 101 ) > 80 )
                {
                    Game.getInstance().player.hasKey = true;
                    msgLog.add( "You have found a key to stairs!" );
                }
        }
        
        // Removal happens before the drop so the loot pile is not stacked under the dead monster.
        Game.getInstance().dungeon.map.removeObject( x, y, this );
        Game.getInstance().monsters.removeElement( this );

        // the creature may drop an item (of random type)
        if ( random.nextInt(10) > 7 )
        {
            // calculate item count 
            int itemCount = 1 + random.nextInt(1);
            
            // randomly select what type of item this will be, the item may be enchanted
            ItemPile chestPile = null;
            
            // An existing "Items" pile on the tile is reused; with several, the last one found
            // wins.
            for (int i = 0; i < Game.getInstance().dungeon.map.countObjects(x,y); i++)
            {
                if ( Game.getInstance().dungeon.map.getObject(x,y,i).toString().equals( "Items" ) )
                    chestPile = (ItemPile) Game.getInstance().dungeon.map.getObject(x,y,i);
            }
            
            // A new pile is created here but never added to the level by this method.
            if (chestPile == null)
                chestPile = new ItemPile( "/itemsPile.png", x, y );
            
            
            for( int i = 0; i < itemCount; ++i ) 
            {
                if( random.nextInt(10) > 7 )
                {
                    int itemGroup;
                    // randomly select what type of item this will be
                    if ( (itemGroup = random.nextInt(4) )== 0)
                        chestPile.addItem( ItemGenerator.getInstance().createItem( 4, Difficulty.averageStat( this ) ) );
                    else if (itemGroup == 1)
                        chestPile.addItem( ItemGenerator.getInstance().createItem( 3, Difficulty.averageStat( this ) ) );
                    else if (itemGroup == 2)
                    {
                        // weapon
                        Weapon weapon = (Weapon)(ItemGenerator.getInstance().createItem( 1, Difficulty.averageStat( this ) ) );
                        ItemGenerator.getInstance();
                        chestPile.addItem( ItemGenerator.enchantWeapon( weapon, Difficulty.averageStat( this ) ) );
                    }
                    else if (itemGroup == 3)
                    {
                        // armour
                        Armour armour = (Armour)(ItemGenerator.getInstance().createItem( 2, Difficulty.averageStat( this ) ) );
                        ItemGenerator.getInstance();
                        chestPile.addItem( ItemGenerator.enchantArmour( armour, Difficulty.averageStat( this ) ) );
                    }
                }
                else
                {
                    int itemGroup = random.nextInt(3);
                    if (itemGroup == 0)
                    {
                        chestPile.addItem( ItemGenerator.getInstance().createItem( 5, 0 ) );
                    }
                    else if (itemGroup == 1)
                    {
                        // weapon
                        chestPile.addItem( ItemGenerator.getInstance().createItem( 1, Difficulty.averageStat( this ) ) );
                    }
                    else if (itemGroup == 2)
                    {
                        // armour
                        chestPile.addItem( ItemGenerator.getInstance().createItem( 2, Difficulty.averageStat( this ) ) );
                    }
                }
            }
            
            // calculate whether a gold pile is dropped
            if ( random.nextInt(101) >= 60)
            {
                // calculate gold value
                int gold = 5 + random.nextInt(Difficulty.averageStat( Game.getInstance().player ) * 35);
                // create pile of gold to be left by character
                Gold goldItem = new Gold();
                goldItem.setAmount( gold );
                chestPile.addItem( goldItem );
            }
            
            // roughly 30% chance for one more item of type 5
            if ( random.nextInt(101) >= 70)
            {
                if (chestPile == null)
                    chestPile = new ItemPile( "/itemsPile.png", x, y );
                chestPile.addItem( ItemGenerator.getInstance().createItem( 5, 0 ) );
            }
        }
    }

    /**
     * Stat 5 at zero or below counts as dead.
     */
    public final void statsChanged( Stats stats )
    {
        if( stats.getStat( 5 ) <= 0 )
            die();
    }

    /**
     * <p>
     * Metoda losuje cechy potwora na podstawie akutalnego poziomu gry
     * </p>
     */
    public final void generateStats( int archeryWeight, int meleeWeight, int defenceWeight, int magicWeight, int level )
    {
        Stats characterStats = new Stats( 0, 0 );

        // Each level is worth 6 points; level 3 gives 18, 14 after the four base points.
        level *= 6;
        int healthPoints = level;
        int points = level;
        // Always 0, since healthPoints and points hold the same value.
        int extra = healthPoints - points;

        // Each stat appears once per weight unit, so a weight of 2 makes that stat twice as likely
        // to be picked.
        Vector allocator = new Vector();

        for( int i = 0; i < archeryWeight; ++i )
            allocator.addElement( "ar" );

        for( int i = 0; i < meleeWeight; ++i )
            allocator.addElement( "me" );
            
        for( int i = 0; i < defenceWeight; ++i )
            allocator.addElement( "de" );

        for( int i = 0; i < magicWeight; ++i )
            allocator.addElement( "ma" );

        characterStats.setStat( 1, 1 );
        characterStats.setStat( 0, 1 );
        characterStats.setStat( 3, 1 );
        characterStats.setStat( 2, 1 );


        points -= 4;

        int health = Game.getInstance().player.stats.getStat( 4 );

        if( health < 1 )
            health = 1;

        // Player stat 4 of 9 gives a base of 3; rolls 9-10 add 2, 7-8 add 1, 2-3 take 2, 0-1 take 3.
        health /= 3;

        int roll = random.nextInt( 11 );

        if( roll >= 9 )
            health += 2;

        else if( roll >= 7 )
            ++health;

        else if( roll <= 3 && roll >= 2 )
            health -= 2;

        else if( roll <= 1 )
            health -= 3;

        if ( health < 1 )
            health = 1;

        // Stat 4 is capped at the remaining points, then raised to at least 1.
        if ( points < health )
            health = points;

        if ( health < 1 )
            health = 1;

       characterStats.setStat( 4, health );
       points -= health;

        int level2 = 0;
        int stat = 0;

        // Nothing is spread when no points are left after stat 4; with all weights zero and points
        // left, allocator is empty and nextInt throws.
        while( points > 0 )
        {
            String method = ( String ) allocator.elementAt( random.nextInt( allocator.size() ) );

            if( method.equals( "ar" ) )
                stat = 1;

            else if( method.equals( "me" ) )
                stat= 0;
            
            else if ( method.equals( "de" ) )
                stat = 3;

            else if( method.equals( "ma" ) )
                stat = 2;

            characterStats.addStat( stat, 1 );

            points--;
        }

        characterStats.setStat( 8, extra );
        setStats( characterStats );
    }
    /**
     * <p>
     * Metoda ustawiająca moba w stan czuwania
     * </p>
     */
    public final void wakeUp()
    {
        if( attackCooldown == 0 )
            return;

        attackCooldown = 0;

        MessageLog msgLog = Game.getInstance().messageLog;
        if ( msgLog == null )
        {
            msgLog = new MessageLog();
            Game.getInstance().messageLog = msgLog;   
        }
        
        msgLog.add( name + " was waken up!" );
    }

}
