/*
 * JavaScript interface for a WebView, holding the MathBridge, callback, web view and
 * RenderPageClient it was built with. finished moves work off the WebView's background thread by
 * posting a ResultRunnable built with 5 to the main looper after a 500 ms delay; toast shows a
 * short message using the web view's context.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public final class WebViewBridge {

    public final MathBridge owner;

    public final PageCallback callback;

    public final WebView webView;

    public final RenderPageClient listener;

    public WebViewBridge(MathBridge mathBridge, PageCallback callback, WebView webView, RenderPageClient listener) {
        this.owner = mathBridge;
        this.callback = callback;
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public final void finished() {
        new Handler(Looper.getMainLooper()).postDelayed(new ResultRunnable(5, this), 500L);
    }

    @JavascriptInterface
    public final void toast(String message) {
        Toast.makeText(webView.getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
