// Stand-in: kotlinx.coroutines.Dispatchers as a context that BlockingCoroutine folds; Default hands on
// to the library's Dispatchers.Default.
package coroutines;

public final class Dispatchers {
    public static final DefaultScheduler Default = new DefaultScheduler();
}
