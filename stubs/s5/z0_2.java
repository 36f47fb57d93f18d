// Stand-in: kotlinx.serialization's ObjectSerializer under R8's name.
package s5;

public final class z0_2 {
}
