// Stand-in: the credentials library's unknown-failure error, made from a message.
package app.results;

public final class FailureResult extends ErrorResult {
    public FailureResult(String message) { super(message); }
}
