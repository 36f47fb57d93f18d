// Stand-in: kotlin.coroutines.jvm.internal.ContinuationImpl under R8's name; j() is invokeSuspend.
package l4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) { super(completion); }

    public abstract Object j(Object result) throws Exception;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            return j(result);
        } catch (Exception e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
