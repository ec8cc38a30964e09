/* Stand-in for kotlin.io.ExposingBufferByteArrayOutputStream (package-private in the stdlib) (SYNONYMS K17). */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ByteBuffer extends ByteArrayOutputStream {
    public ByteBuffer(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }
}
