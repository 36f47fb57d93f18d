package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public final class WebViewBridge {

    public final MathBridge owner;

    public final androidx.emoji2.text.r_2 callback;

    public final WebView webView;

    public final b3.a_2 listener;

    public WebViewBridge(MathBridge mathBridge, androidx.emoji2.text.r_2 callback, WebView webView, b3.a_2 listener) {
        this.owner = mathBridge;
        this.callback = callback;
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public final void finished() {
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.d_2(5, this), 500L);
    }

    @JavascriptInterface
    public final void toast(String message) {
        Toast.makeText(webView.getContext(), message, 0).show();
    }

}
