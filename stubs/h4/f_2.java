// Stand-in: kotlin.collections.ArraysKt under R8's name (copyInto, toList).
package h4;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class f_2 {
    public static byte[] Z(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
    public static List f0(Object[] array) { return ArraysKt.toList(array); }
}
