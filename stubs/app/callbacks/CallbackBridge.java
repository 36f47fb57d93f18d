// Stand-in: a library callback that takes a request.
package app.callbacks;

public interface CallbackBridge {
    void handleRequest(app.requests.Request request);
}
