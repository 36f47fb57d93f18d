// Stand-in: kotlinx.coroutines.scheduling.DefaultScheduler under R8's name; hands on to Dispatchers.Default.
package k5;

import kotlin.coroutines.CoroutineContext;

public class e implements j4.h_2 {
    @Override
    public CoroutineContext context() { return kotlinx.coroutines.Dispatchers.getDefault(); }
}
