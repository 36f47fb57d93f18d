/*
 * Closes the hosting activity when the web page sends exitApp; any other action is ignored, and no
 * reply is sent either way.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitBridge {

    public final MainActivity activity;

    public ExitBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action.equals("exitApp")) {
            activity.finish();
        }
    }

}
