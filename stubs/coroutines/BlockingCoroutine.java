// Stand-in: kotlinx.coroutines.BlockingCoroutine: start() runs the block in the given context;
// when it ends, its result (or a CompletedExceptionally) becomes the state and the waiting thread
// wakes.
package coroutines;

import java.util.concurrent.locks.LockSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class BlockingCoroutine extends JobSupport {
    public final CoroutineContext context;
    public final Thread thread;
    public final EventLoop eventLoop;
    public Job job;

    public BlockingCoroutine(CoroutineContext context, Thread thread, EventLoop eventLoop) {
        this.context = context;
        this.thread = thread;
        this.eventLoop = eventLoop;
    }

    public void start(CoroutineStart start, Object receiver, Function2 block) {
        job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context.context()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        job.invokeOnCompletion(cause -> {
            STATE.set(this, cause == null ? Unit.INSTANCE : new CompletedExceptionally(cause, false));
            LockSupport.unpark(thread);
            return Unit.INSTANCE;
        });
    }

    public void cancelCoroutine(Throwable cause) { job.cancel(null); }
}
