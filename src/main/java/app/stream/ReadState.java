/*
 * Holds the progress of BlockingReader.await while it is suspended. On resumption it stores the
 * incoming result and calls the same reader's await again, passing itself as the continuation.
 */
package app.stream;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation state for the reader's suspending call.
public final class ReadState extends ContinuationImpl {
    public int label;
    public Object result;
    public final BlockingReader owner;
    public int resultState;

    public ReadState(BlockingReader reader, Continuation completion) {
        super(completion);
        this.owner = reader;
    }

    @Override
    public final Object invokeSuspendChecked(Object result) {
        this.result = result;
        // The sign bit marks this state as resumed with the stored result.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.await(0, this);
    }
}
