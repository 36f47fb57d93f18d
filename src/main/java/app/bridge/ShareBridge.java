/*
 * Opens the system share sheet for text sent by page script. A "share" action decodes Base64 text
 * from its JSON arguments as UTF-8 and starts a chooser for a plain-text SEND intent. Arguments
 * are parsed for every action, but only "share" is acted on.
 */
package app.bridge;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareBridge {
    public final MainActivity activity;

    public ShareBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @JavascriptInterface
    public final void execute(String action, String arguments) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        JSONObject object = new JSONObject(arguments);
        if (action.equals("share")) {
            // Invalid Base64 throws IllegalArgumentException.
            byte[] bytes = Base64.decode(object.getString("text"), Base64.NO_WRAP);
            Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
            // new String with a Charset replaces malformed byte sequences instead of throwing, so
            // bad UTF-8 still produces text.
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
            String text = new String(bytes, charset);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.setType("text/plain");
            // A null title leaves the chooser without a custom heading.
            Intent chooser = Intent.createChooser(intent, null);
            // Started from the activity, so the chooser opens on top of the app's own task.
            this.activity.startActivity(chooser);
        }
    }
}
