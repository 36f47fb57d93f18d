package app.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import render.RenderRequest;

/** The formula WebView's client: once the formula page has loaded, the first render starts. */
public final class RenderPageClient extends WebViewClient {
    public final MathBridge bridge;
    public final RenderRequest request;

    public RenderPageClient(MathBridge bridge, RenderRequest request) {
        this.bridge = bridge;
        this.request = request;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        bridge.renderFormula(view, request, 0);
    }
}
