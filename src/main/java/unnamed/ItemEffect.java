package unnamed;

import java.io.DataOutputStream;

/**
 * A potion's effect: saved with its item, and applied when the item is used.
 */
public interface ItemEffect
{
    /**
     * Writes this effect's state into the same stream as its item.
     */
    public void save( DataOutputStream stream );
    
    public void apply();
}
