// Stand-in: ktor's ByteReadChannel.copyTo(OutputStream, limit) under R8's name; hands on to ktor.
package com.google.android.gms.internal.play_billing;

import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public final class k0_2 {
    public static Object f(io.ktor.utils.io.t_2 channel, OutputStream out, long limit, Continuation continuation) {
        return io.ktor.utils.io.jvm.javaio.WritingKt.copyTo(channel.channel, out, limit, continuation);
    }
}
