/*
 * Lets page script change the current screen. A "setScreen" action reads the screen name from its
 * JSON arguments and passes it, with this bridge, to a DispatchRunnable run on the UI thread. No
 * reply is sent to the page.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.web.DispatchRunnable;

public final class ScreenBridge {
    public final MainActivity activity;

    public ScreenBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        JSONObject object = new JSONObject(arguments);
        if (action.equals("setScreen")) {
            // A missing "screen" key throws JSONException before anything is posted.
            String screen = object.getString("screen");
            DispatchRunnable task = new DispatchRunnable(screen, this);
            this.activity.runOnUiThread(task);
        }
    }
}
