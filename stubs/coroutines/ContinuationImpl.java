// Stand-in: kotlin.coroutines.jvm.internal.ContinuationImpl for bodies that throw checked
// exceptions: invokeSuspend runs invokeSuspendChecked and passes what it throws through unwrapped.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) { super(completion); }

    public abstract Object invokeSuspendChecked(Object result) throws Exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            return invokeSuspendChecked(result);
        } catch (Exception e) {
            throw ContinuationImpl.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
