package app.bridge;

import android.util.Base64;

import app.web.DispatchRunnable;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.welvitra.MainActivity;

import org.json.JSONObject;

/**
 * R8 merged three classes by constructor: (MainActivity, callbackId) is the reply to one call of the
 * page, (BillingBridge, 5, callbackId) the billing connection's state listener, and (2, false) a
 * ProductDetailsParams builder.
 */
public final class PageCallback implements BillingClientStateListener {
    public final int kind;
    public final Object owner;
    public final String callbackId;
    public Object productDetails;
    public Object offerToken;

    public PageCallback(MainActivity activity, String callbackId) {
        this.kind = 0;
        this.owner = activity;
        this.callbackId = callbackId;
    }

    public PageCallback(BillingBridge bridge, int kind, String callbackId) {
        this.kind = kind;
        this.owner = bridge;
        this.callbackId = callbackId;
    }

    public PageCallback(int kind, boolean unused) {
        this.kind = kind;
        this.owner = null;
        this.callbackId = null;
    }

    /**
     * Calls the page's nativeCallback(callbackId, ok, data, done, name) on the UI thread. data is
     * already a JavaScript literal (or null); name is plain text (or null).
     */
    public final void reply(boolean ok, String data, boolean done, String name) {
        MainActivity activity = (MainActivity) this.owner;
        String script = "nativeCallback(" + JSONObject.quote(this.callbackId) + "," + ok + "," + (data == null ? "null" : data) + ","
                + done + "," + (name == null ? "null" : JSONObject.quote(name)) + ");";
        activity.runOnUiThread(new DispatchRunnable(activity, 0, script));
    }

    /** The text as a JavaScript string literal. */
    public static String quote(String text) {
        return JSONObject.quote(text);
    }

    public final void replyDone() {
        reply(true, null, true, null);
    }

    public final void replyError(String text) {
        reply(false, quote(text), true, null);
    }

    public final void replyJson(JSONObject object) {
        reply(true, object.toString(), true, null);
    }

    public final void replyBytes(byte[] data, String name) {
        reply(true, quote(Base64.encodeToString(data, Base64.NO_WRAP)), true, name);
    }

    /** Once connected, the subscription is looked up and QueryTask answers the page with it. */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        BillingBridge bridge = (BillingBridge) this.owner;
        if (billingResult.responseCode == 0 && bridge.billingClient != null) {
            bridge.billingClient.queryProductDetailsAsync(BillingBridge.buildProductQueryParams(), new QueryTask(bridge, 0, this.callbackId));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
