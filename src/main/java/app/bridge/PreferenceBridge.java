/*
 * Accepts setPreference requests whose JSON arguments carry key and value strings and hands them
 * to a UiThreadTask with mode 1 on the UI thread. No reply goes back; a missing key or value
 * throws JSONException out of execute.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceBridge {

    public final MainActivity activity;

    public PreferenceBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        JSONObject object = new JSONObject(arguments);
        if (action.equals("setPreference")) {
            String key = object.getString("key");
            String value = object.getString("value");
            activity.runOnUiThread(new UiThreadTask(this, key, value, 1));
        }
    }

}
