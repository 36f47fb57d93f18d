// Stand-in: kotlin.coroutines.CoroutineContext as the inlined runBlocking folds it: get and plus
// hand on to the wrapped context.
package coroutines;

public interface CoroutineContext {
    kotlin.coroutines.CoroutineContext context();

    default Object get(Object key) { return context().get((kotlin.coroutines.CoroutineContext.Key) key); }

    default CoroutineContext plus(Object other) {
        kotlin.coroutines.CoroutineContext plus = context().plus(other instanceof CoroutineContext ? ((CoroutineContext) other).context() : (kotlin.coroutines.CoroutineContext) other);
        return () -> plus;
    }
}
