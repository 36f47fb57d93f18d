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
        MainActivity mainActivity = activity;
        PageCallback callback = new PageCallback(mainActivity, callbackId);
        if (action.equals("setFullscreen")) {
            mainActivity.runOnUiThread(new FullscreenTask(this, callback, 0));
        } else if (action.equals("exitFullscreen")) {
            mainActivity.runOnUiThread(new FullscreenTask(this, callback, 1));
        }
    }

}
