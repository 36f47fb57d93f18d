/*
 * Turns the page's setFullscreen and exitFullscreen requests into FullscreenTask runs with mode 0
 * or 1. JavascriptInterface methods are called on a WebView background thread, so window changes
 * are posted to the UI thread; other actions get no reply.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenBridge {

    public final MainActivity activity;

    public FullscreenBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action, String callbackId) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        PageCallback callback = new PageCallback(activity, callbackId);
        if (action.equals("setFullscreen")) {
            activity.runOnUiThread(new FullscreenTask(this, callback, 0));
        } else if (action.equals("exitFullscreen")) {
            activity.runOnUiThread(new FullscreenTask(this, callback, 1));
        }
    }

}
