package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Byte output buffer whose backing array can be read without a copy; only the first size() bytes
 * are written data.
 */
final class ExposedBuffer extends ByteArrayOutputStream {

    public ExposedBuffer(int size) {
        super(size);
    }

    public final byte[] getBuffer() {
        // The array may be longer than size(), and a later write that grows the stream moves to a
        // new array.
        return buf;
    }
}
