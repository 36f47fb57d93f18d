// Stand-in: kotlinx.coroutines.CompletedExceptionally under R8's name: a is the failure.
package f5;

public final class p_2 {
    public final Throwable a;
    public p_2(Throwable a, boolean handled) { this.a = a; }
}
