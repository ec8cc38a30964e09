/* Stand-in for kotlin.io.ExposingBufferByteArrayOutputStream, which is internal to the stdlib. */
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
