// Stand-in: kotlinx.coroutines functions that R8 gathered under one name (launch, context folding,
// state unboxing), handing on to the public ones.
package f5;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a0_2 {
    public static Job j(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static j4.h_2 e(j4.h_2 context, p0_2 eventLoop, boolean isNewCoroutine) { return context; }

    public static Object o(Object state) { return state; }
}
