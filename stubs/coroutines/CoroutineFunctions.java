// Stand-in: kotlinx.coroutines functions that R8 gathered under one name: the new coroutine's
// context and the unboxing of a job's state.
package coroutines;

public final class CoroutineFunctions {
    public static CoroutineContext newCoroutineContext(CoroutineContext context, EventLoop eventLoop, boolean isNewCoroutine) { return context; }

    public static Object unboxState(Object state) { return state; }
}
