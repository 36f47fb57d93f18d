// Stand-in: kotlin.io's ExposingBufferByteArrayOutputStream (private to the stdlib): getBuffer()
// exposes the buffer.
package stdlib;

import java.io.ByteArrayOutputStream;

public final class ExposingBufferByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposingBufferByteArrayOutputStream(int size) { super(size); }
    public byte[] getBuffer() { return buf; }
}
