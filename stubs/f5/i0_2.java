// Stand-in: kotlinx.coroutines.Dispatchers under R8's name; a is Default.
package f5;

public final class i0_2 {
    public static final k5.e a = new k5.e();
}
