// Stand-in: kotlinx.serialization.KSerializer under R8's name; c() is getDescriptor.
package o5;

public interface a_2 {
    q5.g_2 c();
}
