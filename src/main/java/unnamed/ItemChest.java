/*
 * A chest on a walkable map tile that, when executed, turns into an item pile filled with random
 * loot. execute swaps the chest for a new pile on the same tile, rolls the items and an optional
 * gold drop, then hands control to the pile's own execute. Item strength is scaled by
 * Difficulty.averageStat of the player.
 */
package unnamed;

import java.util.Random;

/**
 * <p>
 * Klasa reprezentująca kufer w grze
 * </p>
 */
public final class ItemChest extends StaticGameObject implements Task
{
    /**
     * Tile coordinates used both for the map operations and for the new pile's position.
     */
    private int tileX;
    private int tileY;

    public ItemChest(ImageSprite sprite, int tileX, int tileY)
    {
        super(sprite);
        
        this.tileX = tileX;
        this.tileY = tileY;
        
        walkable = true;
    }

    public final void execute()
    {
        ItemPile chestPile = new ItemPile("/itemsPile.png", tileX, tileY);

        Hero player = Game.getInstance().player;
        
        // The player is taken off and put back after the pile is added, so the player stays above
        // the pile in the tile's object order.
        Game.getInstance().dungeon.map.removeObject(tileX, tileY, player);
        Game.getInstance().dungeon.map.removeObject(tileX, tileY, this);
        Game.getInstance().dungeon.map.addObject(tileX, tileY, chestPile);
        Game.getInstance().dungeon.map.addObject(tileX, tileY, player);

        Random random = new Random();       
        
        
        // random.nextInt(1) always returns 0, so n is 1 and the loop rolls exactly one item.
        for( int i=0, n=1+random.nextInt(1); i<n; ++i ) 
        {
            // nextInt(10) > 7 holds for 8 or 9, a 2 in 10 chance of the branch with kinds 3 and 4
            // and the enchanted weapon or armour. Otherwise one of three plain kinds is picked
            // with equal odds.
            if( random.nextInt(10) > 7 )
            {
                int itemGroup;
                // randomly select what type of item this will be
                if ( (itemGroup = random.nextInt(4) )== 0)
                    chestPile.addItem( ItemGenerator.getInstance().createItem( 4, Difficulty.averageStat( Game.getInstance().player ) ) );
                else if (itemGroup == 1)
                    chestPile.addItem( ItemGenerator.getInstance().createItem( 3, Difficulty.averageStat( Game.getInstance().player ) ) );
                else if (itemGroup == 2)
                {
                    // weapon
                    Weapon weapon = (Weapon)(ItemGenerator.getInstance().createItem( 1, Difficulty.averageStat( Game.getInstance().player ) ) );
                    ItemGenerator.getInstance();
                    chestPile.addItem( ItemGenerator.enchantWeapon( weapon, Difficulty.averageStat( Game.getInstance().player ) ) );
                }
                else if (itemGroup == 3)
                {
                    // armour
                    Armour armour = (Armour)(ItemGenerator.getInstance().createItem( 2, Difficulty.averageStat( Game.getInstance().player ) ) );
                    ItemGenerator.getInstance();
                    chestPile.addItem( ItemGenerator.enchantArmour( armour, Difficulty.averageStat( Game.getInstance().player ) ) );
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
                    chestPile.addItem( ItemGenerator.getInstance().createItem( 1, Difficulty.averageStat( Game.getInstance().player ) ) );
                }
                else if (itemGroup == 2)
                {
                    // armour
                    chestPile.addItem( ItemGenerator.getInstance().createItem( 2, Difficulty.averageStat( Game.getInstance().player ) ) );
                }
            }
            
        }
        
        // nextInt(11) >= 5 holds for 5 to 10, so gold is added 6 times in 11. The amount is 5 plus
        // nextInt(average stat times 35), which is 5 to 74 for an average stat of 2. The average
        // stat must be positive, or nextInt throws IllegalArgumentException.
        if (random.nextInt(11) >= 5)
        {
            // calculate gold value
            int gold = 5 + random.nextInt(Difficulty.averageStat( Game.getInstance().player ) * 35);
            // create pile of gold
            Gold goldItem = new Gold();
            goldItem.setAmount( gold );
            chestPile.addItem( goldItem );
        }
        
        // Runs the pile's own behaviour once all the loot is in place.
        chestPile.execute();
    }
}
