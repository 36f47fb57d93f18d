/*
 * Shows a long toast with the message that page script sends under the "toast" action. Other
 * actions are ignored without parsing their arguments.
 */
package app.bridge;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToastBridge {
    public final MainActivity activity;

    public ToastBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        if (action.equals("toast")) {
            // A missing "message" key throws JSONException, and no toast is shown.
            String message = new JSONObject(arguments).getString("message");
            Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
