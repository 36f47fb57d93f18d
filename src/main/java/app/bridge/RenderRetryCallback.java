/*
 * Receives the result of a renderMath call. When the result does not contain "ok", it schedules a
 * RetryRunnable on the main thread after 100 ms, and that runnable calls renderFormula again with
 * the attempt plus one. Once attempt reaches 10, a further failure is dropped without any reply.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import render.RenderRequest;

import kotlin.text.StringsKt;

public final class RenderRetryCallback
implements ValueCallback {
    public final int attempt;
    public final MathBridge bridge;
    public final WebView webView;
    public final RenderRequest request;

    public RenderRetryCallback(int attempt, WebView webView, RenderRequest request, MathBridge bridge) {
        this.attempt = attempt;
        this.bridge = bridge;
        this.webView = webView;
        this.request = request;
    }

    @Override
    public final void onReceiveValue(Object object) {
        String result = (String) object;
        // Retry the render until the page reports "ok", at most ten times.
        if (result == null || !StringsKt.contains(result, "ok", false)) {
            int attempt = this.attempt;
            if (attempt < 10) {
                // Example: a failure at attempt 9 retries as attempt 10, and a failure there stops
                // the retries.
                new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(attempt, this.webView, this.request, this.bridge), 100L);
            }
        }
    }
}
