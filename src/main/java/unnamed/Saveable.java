package unnamed;

import java.io.DataOutputStream;

/**
 * Objects that can write their state to a stream and be disposed of.
 */
public interface Saveable
{
    public void save( DataOutputStream stream );
    
    public void die();
}
