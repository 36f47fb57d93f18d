// Stand-in: kotlin.coroutines.EmptyCoroutineContext as a CoroutineContext stand-in.
package coroutines;

public final class EmptyCoroutineContext {
    public static final CoroutineContext INSTANCE = () -> kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
