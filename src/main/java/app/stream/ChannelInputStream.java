package app.stream;

import app.bridge.StateClearCoroutine;

import coroutines.BlockingCoroutine;
import coroutines.CompletedExceptionally;
import coroutines.CoroutineContext;
import coroutines.CoroutineFunctions;
import coroutines.DefaultScheduler;
import coroutines.Dispatchers;
import coroutines.EmptyCoroutineContext;
import coroutines.EventLoop;
import coroutines.Incomplete;
import coroutines.JobSupport;
import coroutines.ThreadLocalEventLoop;

import ktor.ReadChannel;
import ktor.ReadChannels;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineStart;

public final class ChannelInputStream extends InputStream {
    public final int mode;
    public final Object source;

    public ChannelInputStream(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.io.InputStream
    public final int read() {
        // Mode 0 reads from the ReadChannel source. Any other mode delegates to the wrapped stream.
        switch (this.mode) {
            case 0:
                if (!((ReadChannel) this.source).isClosedForRead()) {
                    // When the read buffer is exhausted, the thread blocks in awaitResult before
                    // reading.
                    if (((ReadChannel) this.source).readBuffer().exhausted()) {
                        awaitResult();
                    }
                    if (!((ReadChannel) this.source).isClosedForRead()) {
                        // The mask maps the byte to 0..255, so a 0xFF byte is not confused with
                        // the -1 end marker.
                        return ((ReadChannel) this.source).readBuffer().readByte() & 255;
                    }
                }
                return -1;
            default:
                return ((ChannelInputStream) this.source).read();
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) {
        int count;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(buffer, "b");
                if (!((ReadChannel) this.source).isClosedForRead()) {
                    if (((ReadChannel) this.source).readBuffer().exhausted()) {
                        awaitResult();
                    }
                    // The third argument is an end index, not a length. With offset 4, length 10
                    // and size equal to 6, the end is 10, so at most 6 bytes are read.
                    count = ((ReadChannel) this.source).readBuffer().readAtMostTo(buffer, offset, Math.min((int) ((ReadChannel) this.source).readBuffer().size, length) + offset);
                    if (count >= 0) {
                        return count;
                    }
                    // A negative count while the source is still open returns 0 instead of ending
                    // the stream.
                    if (!((ReadChannel) this.source).isClosedForRead()) {
                        return 0;
                    }
                }
                return -1;
            default:
                Intrinsics.checkNotNullParameter(buffer, "b");
                return ((ChannelInputStream) this.source).read(buffer, offset, length);
        }
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        switch (this.mode) {
            case 0:
                ReadChannels.cancel((ReadChannel) this.source);
                return;
            default:
                super.close();
                ((ChannelInputStream) this.source).close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        switch (this.mode) {
            // Only mode 1 delegates. Every other mode, including 0, uses the default, which
            // reports 0.
            case 1:
                return ((ChannelInputStream) this.source).available();
            default:
                return super.available();
        }
    }

    // Blocks the current thread on an event loop until the channel has data or fails.
    public void awaitResult() {
        StateClearCoroutine block = new StateClearCoroutine((ReadChannel) this.source, null, 1);
        Thread thread = Thread.currentThread();
        EventLoop unconfinedEventLoop = ThreadLocalEventLoop.getEventLoop();
        CoroutineContext coroutineContext = CoroutineFunctions.newCoroutineContext(EmptyCoroutineContext.INSTANCE, unconfinedEventLoop, true);
        DefaultScheduler dispatcher = Dispatchers.Default;
        // Adds Dispatchers.Default unless the context already is it or already holds a
        // ContinuationInterceptor.
        if (coroutineContext != dispatcher && coroutineContext.get(ContinuationInterceptor.Key) == null) {
            coroutineContext = coroutineContext.plus(dispatcher);
        }
        BlockingCoroutine coroutine = new BlockingCoroutine(coroutineContext, thread, unconfinedEventLoop);
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        EventLoop eventLoop = coroutine.eventLoop;
        if (eventLoop != null) {
            int classInit = EventLoop.classInit;
            eventLoop.incrementUseCount(false);
        }
        AtomicReferenceFieldUpdater stateUpdater;
        try {
            // Parks until the coroutine state is no longer Incomplete. The timeout is the event
            // loop's next delay, or unbounded without a loop.
            while (true) {
                long timeoutNanos = eventLoop != null ? eventLoop.processNextEvent() : Long.MAX_VALUE;
                stateUpdater = JobSupport.STATE;
                if (!(stateUpdater.get(coroutine) instanceof Incomplete)) {
                    break;
                }
                LockSupport.parkNanos(coroutine, timeoutNanos);
                // An interrupt cancels the coroutine but does not end the wait, so the loop runs
                // until the coroutine finishes.
                if (Thread.interrupted()) {
                    coroutine.cancelCoroutine(new InterruptedException());
                }
            }
        } finally {
            // This undoes the incrementUseCount(false) registration even when waiting throws.
            if (eventLoop != null) {
                int classInit = EventLoop.classInit;
                eventLoop.decrementUseCount(false);
            }
        }
        Object state = CoroutineFunctions.unboxState(stateUpdater.get(coroutine));
        CompletedExceptionally failure = state instanceof CompletedExceptionally ? (CompletedExceptionally) state : null;
        if (failure != null) {
            // The failure is rethrown unchecked, so read can throw exceptions its signature does
            // not declare.
            throw sneakyThrow(failure.cause);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so checked exceptions pass through. The return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
