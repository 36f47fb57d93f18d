// Stand-in: kotlinx.coroutines.JobSupport's state under R8's name; c updates it.
package f5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class f1_2 {
    public static final AtomicReferenceFieldUpdater c = AtomicReferenceFieldUpdater.newUpdater(f1_2.class, Object.class, "_state");
    public volatile Object _state = new t0_2() { };
}
