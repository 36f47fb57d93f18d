// Stand-in: kotlinx.coroutines.JobSupport's state; STATE updates it.
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobSupport {
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "_state");
    /**
     * Starts as a bare Incomplete, unlike kotlinx.coroutines, whose jobs start as an Empty state.
     */
    public volatile Object _state = new Incomplete() { };
}
