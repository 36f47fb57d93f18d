// Stand-in: kotlinx.coroutines.CompletedExceptionally: the failure of a job.
package coroutines;

public final class CompletedExceptionally {
    public final Throwable cause;
    public CompletedExceptionally(Throwable cause, boolean handled) { this.cause = cause; }
}
