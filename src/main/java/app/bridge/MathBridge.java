/*
 * Lets page script request a LaTeX formula render. execute parses the request fields into a
 * RenderRequest and hands it to the UI thread. renderFormula then calls the page's renderMath
 * function in a WebView, with a RenderRetryCallback that calls renderFormula again with a higher
 * attempt count when the result is not ok.
 */
package app.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import render.RenderRequest;

public final class MathBridge {
    public final MainActivity activity;

    public MathBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void renderFormula(WebView webView, RenderRequest request, int attempt) {
        // Each value passes through JSONObject.quote, so quotes or backslashes in the LaTeX or CSS
        // cannot break out of the script's string literals; the height is sent as a quoted string,
        // not a number.
        webView.evaluateJavascript("renderMath(" + JSONObject.quote(String.valueOf(request.latex)) + ","
                + JSONObject.quote(String.valueOf(request.cssText)) + ","
                + JSONObject.quote(String.valueOf(request.height)) + ");",
                new RenderRetryCallback(attempt, webView, request, this));
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        // Parsed before the action check, so malformed arguments throw even for unknown actions.
        JSONObject object = new JSONObject(arguments);
        PageCallback callback = new PageCallback(activity, callbackId);
        if (action.equals("render")) {
            int width = object.getInt("width");
            int height = object.getInt("height");
            String backgroundColor = object.getString("backgroundColor");
            Intrinsics.checkNotNullExpressionValue(backgroundColor, "getString(...)");
            String latex = object.getString("latex");
            Intrinsics.checkNotNullExpressionValue(latex, "getString(...)");
            String cssText = object.getString("cssText");
            Intrinsics.checkNotNullExpressionValue(cssText, "getString(...)");
            boolean inline = object.getBoolean("inline");
            RenderRequest request = new RenderRequest(width, height, backgroundColor, latex, cssText, inline);
            // WebView calls must run on the UI thread, so the callback and request are handed to
            // UiThreadTask there instead of being rendered on the bridge thread.
            activity.runOnUiThread(new UiThreadTask(this, callback, request, 2));
        }
    }
}
