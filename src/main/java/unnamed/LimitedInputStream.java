/*
 * Wraps a stream so that at most length bytes can be read or skipped through it, counting consumed
 * bytes in position. Each read and skip clamps its request to the bytes left, and reads return -1
 * once the limit is reached.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class LimitedInputStream extends InputStream
{
    private final InputStream source;
    private int position = 0;
    private final int length;
    
    public LimitedInputStream( InputStream source, long length )
    {
        this.source = source;
        // The limit is narrowed to int.
        this.length = (int) length;
    }
    
    public final int read() throws IOException
    {
        if ( position >= length )
            return -1;
        
        int nt = source.read();
        if ( nt != -1 )
            ++position;
        return nt;
    }
    
    public final int read( byte [] buff, int offset, int length ) throws IOException
    {
        if ( position >= this.length )
            return -1;
        
        // With a limit of 100, position 90 and a request of 20, at most 10 bytes are read.
        if ( position + length >= this.length )
            length = this.length - position;
        
        int nt = source.read( buff, offset, length );
        // A -1 from the source at its end is not counted.
        if ( nt > 0 )
            position += nt;
        return nt;
    }
    
    public final long skip( long amount ) throws IOException
    {
        // Skipping 10 from position 95 with a limit of 100 asks the source for 5; position then
        // advances by what the source actually skipped.
        if ( amount + position > length )
            amount = length - position;
        
        long skipped = source.skip( amount );
        position += skipped;
        
        return skipped;
    }
    
    public final int getPosition()
    {
        return position;
    }
}
