// Stand-in: kotlinx.coroutines.BlockingCoroutine under R8's name: Z starts the block in the given
// context; when it ends its result (or p_2 failure) becomes the state and the waiting thread wakes.
package f5;

import java.util.concurrent.locks.LockSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class c_2 extends f1_2 {
    public final j4.h_2 context;
    public final Thread thread;
    public final p0_2 g;
    public Job job;

    public c_2(j4.h_2 context, Thread thread, p0_2 eventLoop) {
        this.context = context;
        this.thread = thread;
        this.g = eventLoop;
    }

    public void Z(y_2 start, Object receiver, Function2 block) {
        job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context.context()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        job.invokeOnCompletion(cause -> {
            c.set(this, cause == null ? Unit.INSTANCE : new p_2(cause, false));
            LockSupport.unpark(thread);
            return Unit.INSTANCE;
        });
    }

    public void q(Throwable cause) { job.cancel(null); }
}
