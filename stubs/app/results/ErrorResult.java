// Stand-in: an error that the credentials library hands to its callback.
package app.results;

public class ErrorResult {
    public final String message;
    public ErrorResult(String message) { this.message = message; }
}
