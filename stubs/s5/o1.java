// Stand-in: kotlinx.serialization's StringSerializer under R8's name; b is its descriptor.
package s5;

public final class o1 {
    public static final q5.g_2 b = new q5.h_2("kotlin.String", "STRING", 0, java.util.Collections.emptyList(), new q5.a_2("kotlin.String"));
}
