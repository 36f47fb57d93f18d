package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ktor.ReadChannel;

/**
 * R8 merged blocks: kind 0 is AuthBridge's "logout" (stateClearCoroutine), kind 1 ktor's wait for
 * content on a channel that ChannelInputStream blocks on.
 */
public final class StateClearCoroutine implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public final Object source;
    public final int kind;

    public StateClearCoroutine(Object source, Continuation completion, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        if (this.kind == 0) {
            return StateClearCoroutineKt.stateClearCoroutine((AuthBridge) source, continuation);
        }
        return ((ReadChannel) source).awaitContent(1, (Continuation) continuation);
    }
}
