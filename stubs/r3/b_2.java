// Stand-in: io.ktor.http's URL codec tables under R8's name: a the URL alphabet, c the protocol part
// characters, g the percent-encoding of one byte.
package r3;

import java.util.HashSet;
import java.util.Set;

public final class b_2 {
    public static final Set<Byte> a = bytes("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
    public static final Set<Byte> c = bytes(":/?#[]@!$&'()*+,;=-._~");

    public static String g(byte value) {
        return String.format("%%%02X", value & 255);
    }

    private static Set<Byte> bytes(String chars) {
        Set<Byte> set = new HashSet<>();
        for (char ch : chars.toCharArray()) set.add((byte) ch);
        return set;
    }
}
