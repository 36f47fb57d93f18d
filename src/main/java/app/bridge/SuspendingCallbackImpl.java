/*
 * Holds the state of a suspended performRequest call on the web bridge. Its fields keep values
 * across suspension points, and label records where execution resumes. On resumption it calls
 * performRequest again, passing itself and nulls for the other arguments.
 */
package app.bridge;

import org.json.JSONException;

import io.ktor.client.statement.HttpResponse;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendingCallbackImpl extends ContinuationImpl {
    public String stringValue;
    public HttpResponse handleValue;
    public boolean booleanValue;
    public long longValue;
    public Object result;
    public int label;
    public final WebBridge bridge;

    public SuspendingCallbackImpl(WebBridge webBridge, Continuation completion) {
        super(completion);
        this.bridge = webBridge;
    }

    @Override
    public final Object invokeSuspendChecked(Object result) throws JSONException {
        // Stores the resume value, marks the continuation as resumed and re-enters the request.
        this.result = result;
        // Only the sign bit changes; the lower bits that select the resume point are kept.
        this.label |= 0x80000000;
        return this.bridge.performRequest(null, null, null, this);
    }
}
