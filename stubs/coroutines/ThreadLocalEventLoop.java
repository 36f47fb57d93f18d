// Stand-in: kotlinx.coroutines.ThreadLocalEventLoop.
package coroutines;

public final class ThreadLocalEventLoop {
    /**
     * Each thread gets a plain EventLoop that runs no tasks, unlike the library's.
     */
    private static final ThreadLocal<EventLoop> loops = ThreadLocal.withInitial(EventLoop::new);
    public static EventLoop getEventLoop() { return loops.get(); }
}
