// Stand-in: kotlin.coroutines.CoroutineContext under R8's name: h() is get, e() is plus.
package j4;

import kotlin.coroutines.CoroutineContext;

public interface h_2 {
    CoroutineContext context();

    default Object h(Object key) { return context().get((CoroutineContext.Key) key); }

    default h_2 e(Object other) {
        CoroutineContext plus = context().plus(other instanceof h_2 ? ((h_2) other).context() : (CoroutineContext) other);
        return () -> plus;
    }
}
