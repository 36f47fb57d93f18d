package b3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bridge.MathBridge;

import render.RenderRequest;

/** The formula WebView's client: once the formula page has loaded, the first render starts. */
public final class a_2 extends WebViewClient {
    public final MathBridge bridge;
    public final RenderRequest request;

    public a_2(MathBridge bridge, RenderRequest request) {
        this.bridge = bridge;
        this.request = request;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        bridge.renderFormula(view, request, 0);
    }
}
