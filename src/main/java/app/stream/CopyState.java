/*
 * Keeps the output stream, channel, byte limit and copied count of a suspending copy from a
 * ReadChannel into an OutputStream, so they survive across suspensions. Resuming records the
 * result and calls ChannelCopy.copyTo again with this object as its continuation.
 */
package app.stream;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

import ktor.ChannelCopy;
import ktor.ReadChannel;

// Continuation state for the suspending copy into an OutputStream.
public final class CopyState extends ContinuationImpl {
    public OutputStream output;
    public int resultState;

    public Object result;

    public long limit;

    public long copied;

    public ReadChannel channel;

    public CopyState(Continuation cop) {
        super(cop);
    }

    @Override
    public final Object invokeSuspendChecked(Object result) throws IOException {
        this.result = result;
        // Setting the sign bit flags resultState as a resumption carrying result.
        this.resultState |= Integer.MIN_VALUE;
        return ChannelCopy.copyTo(null, null, 0L, this);
    }
}
