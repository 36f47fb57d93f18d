// Stand-in: kotlinx.coroutines.EventLoop under R8's name. It holds no queued events of its own, so
// D() (the time to the next one) is unbounded and the waiting thread sleeps until it is woken.
package f5;

public class p0_2 {
    public static int h;
    public int useCount;
    public void C(boolean unconfined) { useCount++; }
    public long D() { return Long.MAX_VALUE; }
    public void z(boolean unconfined) { useCount--; }
}
