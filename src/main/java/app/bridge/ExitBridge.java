package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

public final class ExitBridge {

    public final MainActivity activity;

    public ExitBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action) {
        u4.h_2.e(action, "action");
        if (action.equals("exitApp")) {
            activity.finish();
        }
    }

}
