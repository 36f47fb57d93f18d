// Stand-in: ktor's HttpRequestRetry.DelayContext: the response of the failed attempt, or null.
package retry;

public final class RetryAttempt {
    public final http.ResponseInfo response;
    public RetryAttempt(http.ResponseInfo response) { this.response = response; }
}
