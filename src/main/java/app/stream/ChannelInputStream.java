package app.stream;

import app.bridge.StateClearCoroutine;

import f5.a0_2;
import f5.c_2;
import f5.f1_2;
import f5.i0_2;
import f5.n1_2;
import f5.p0_2;
import f5.p_2;
import f5.t0_2;
import f5.y_2;

import io.ktor.utils.io.t_2;

import j4.h_2;
import j4.i_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import k5.e;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelInputStream extends InputStream {
    public final int mode;
    public final Object source;

    public ChannelInputStream(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.io.InputStream
    public final int read() {
        // Mode 0 reads from the t_2 source. Any other mode delegates to the wrapped stream.
        switch (this.mode) {
            case 0:
                if (!((t_2) this.source).e()) {
                    // When m() is true, the thread blocks in awaitResult before reading.
                    if (((t_2) this.source).c().m()) {
                        awaitResult();
                    }
                    if (!((t_2) this.source).e()) {
                        // The mask maps the byte to 0..255, so a 0xFF byte is not confused with
                        // the -1 end marker.
                        return ((t_2) this.source).c().readByte() & 255;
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
                if (!((t_2) this.source).e()) {
                    if (((t_2) this.source).c().m()) {
                        awaitResult();
                    }
                    // The third argument is an end index, not a length. With offset 4, length 10
                    // and e equal to 6, the end is 10, so at most 6 bytes are read.
                    count = ((t_2) this.source).c().c(buffer, offset, Math.min((int) ((t_2) this.source).c().e, length) + offset);
                    if (count >= 0) {
                        return count;
                    }
                    // A negative count while the source is still open returns 0 instead of ending
                    // the stream.
                    if (!((t_2) this.source).e()) {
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
                io.ktor.utils.io.i0_2.a((t_2) this.source);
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
        StateClearCoroutine block = new StateClearCoroutine((t_2) this.source, null, 1);
        Thread thread = Thread.currentThread();
        p0_2 unconfinedEventLoop = n1_2.a();
        h_2 coroutineContext = a0_2.e(i_2.c, unconfinedEventLoop, true);
        e dispatcher = i0_2.a;
        // Adds i0_2.a unless the context already is it or already holds a ContinuationInterceptor.
        if (coroutineContext != dispatcher && coroutineContext.h(ContinuationInterceptor.Key) == null) {
            coroutineContext = coroutineContext.e(dispatcher);
        }
        c_2 coroutine = new c_2(coroutineContext, thread, unconfinedEventLoop);
        coroutine.Z(y_2.DEFAULT, coroutine, block);
        p0_2 eventLoop = coroutine.g;
        if (eventLoop != null) {
            int classInit = p0_2.h;
            eventLoop.C(false);
        }
        AtomicReferenceFieldUpdater stateUpdater;
        try {
            // Parks until the coroutine state is no longer t0_2. The timeout is the event loop's
            // next delay, or unbounded without a loop.
            while (true) {
                long timeoutNanos = eventLoop != null ? eventLoop.D() : Long.MAX_VALUE;
                stateUpdater = f1_2.c;
                if (!(stateUpdater.get(coroutine) instanceof t0_2)) {
                    break;
                }
                LockSupport.parkNanos(coroutine, timeoutNanos);
                // An interrupt cancels the coroutine but does not end the wait, so the loop runs
                // until the coroutine finishes.
                if (Thread.interrupted()) {
                    coroutine.q(new InterruptedException());
                }
            }
        } finally {
            // This undoes the C(false) registration even when waiting throws.
            if (eventLoop != null) {
                int classInit = p0_2.h;
                eventLoop.z(false);
            }
        }
        Object state = a0_2.o(stateUpdater.get(coroutine));
        p_2 failure = state instanceof p_2 ? (p_2) state : null;
        if (failure != null) {
            // The failure is rethrown unchecked, so read can throw exceptions its signature does
            // not declare.
            throw sneakyThrow(failure.a);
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
