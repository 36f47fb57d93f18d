// Stand-in: the request that CallbackBridge takes.
package app.requests;

public interface Request {
}
