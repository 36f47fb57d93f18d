// Stand-in: ktor's ByteReadChannel.copyTo(OutputStream, limit) for the ReadChannel stand-in; hands on
// to ktor.
package ktor;

import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public final class ChannelCopy {
    public static Object copyTo(ReadChannel channel, OutputStream out, long limit, Continuation continuation) {
        return io.ktor.utils.io.jvm.javaio.WritingKt.copyTo(channel.channel, out, limit, continuation);
    }
}
