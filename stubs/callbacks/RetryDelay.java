// Stand-in: ktor's DelayContext.(retry: Int) -> Long delay function.
package callbacks;

public interface RetryDelay {
    Object invoke(Object attempt, Object retry);
}
