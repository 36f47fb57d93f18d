// Stand-in: kotlinx.coroutines.ThreadLocalEventLoop under R8's name.
package f5;

public final class n1_2 {
    private static final ThreadLocal<p0_2> loops = ThreadLocal.withInitial(p0_2::new);
    public static p0_2 a() { return loops.get(); }
}
