// Stand-in: kotlin.io's ExposingBufferByteArrayOutputStream under R8's name; b() exposes the buffer.
package q4;

import java.io.ByteArrayOutputStream;

public final class a_2 extends ByteArrayOutputStream {
    public a_2(int size) { super(size); }
    public byte[] b() { return buf; }
}
