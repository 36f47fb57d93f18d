// Stand-in: kotlinx.coroutines.EventLoop. It holds no queued events of its own, so
// processNextEvent() (the time to the next one) is unbounded and the waiting thread sleeps until
// it is woken. classInit is the static that the caller reads to initialize the class.
package coroutines;

public class EventLoop {
    public static int classInit;
    public int useCount;
    public void incrementUseCount(boolean unconfined) { useCount++; }
    public long processNextEvent() { return Long.MAX_VALUE; }
    public void decrementUseCount(boolean unconfined) { useCount--; }
}
