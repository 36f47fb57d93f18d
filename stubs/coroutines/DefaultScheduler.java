// Stand-in: kotlinx.coroutines.scheduling.DefaultScheduler; hands on to Dispatchers.Default.
package coroutines;

public class DefaultScheduler implements CoroutineContext {
    @Override
    public kotlin.coroutines.CoroutineContext context() { return kotlinx.coroutines.Dispatchers.getDefault(); }
}
