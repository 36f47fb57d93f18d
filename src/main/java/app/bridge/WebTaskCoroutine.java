/*
 * A coroutine block that ignores the scope it is given and runs webTaskCoroutine for its bridge
 * and request id under the continuation passed to invoke. Whatever that call returns, including a
 * suspension, goes straight back to the caller.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The block that AuthBridge launches for "login": webTaskCoroutine for the callback. */
public final class WebTaskCoroutine implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final AuthBridge bridge;
    public final String requestId;
    public final int kind;

    public WebTaskCoroutine(AuthBridge bridge, String requestId, Continuation completion, int kind) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        return WebTaskCoroutineKt.webTaskCoroutine(bridge, requestId, continuation);
    }
}
