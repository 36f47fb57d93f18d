// Stand-in: io.ktor.http's URL codec tables: the URL alphabet, the protocol part characters and the
// percent-encoding of one byte.
package ktor;

import java.util.HashSet;
import java.util.Set;

public final class Codecs {
    public static final Set<Byte> URL_ALPHABET = bytes("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
    public static final Set<Byte> URL_PROTOCOL_PART = bytes(":/?#[]@!$&'()*+,;=-._~");

    public static String percentEncode(byte value) {
        return String.format("%%%02X", value & 255);
    }

    private static Set<Byte> bytes(String chars) {
        Set<Byte> set = new HashSet<>();
        for (char ch : chars.toCharArray()) set.add((byte) ch);
        return set;
    }
}
