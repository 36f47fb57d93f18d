package app.bridge;

import android.webkit.JavascriptInterface;

import com.welvitra.MainActivity;

import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface for billing. The client is created on the first "upgrade" and reused.
 * resultCallback holds the reply target of the latest "purchase".
 */
public final class BillingBridge implements b1.m_2 {
    public final MainActivity activity;
    public b1.a_2 billingClient;
    public PageCallback resultCallback;

    public BillingBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The set only ever receives "subs", so the same-type check never throws for this list.
     */
    public static androidx.fragment.app.i_2 buildBillingFlowParams() {
        t1.i_2 paramsBuilder = new t1.i_2(6, false);
        List list = CollectionsKt.listOf(new b1.k_2());
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet set = new HashSet<>();
        for (b1.k_2 product : (List<b1.k_2>) list) {
            product.getClass();
            set.add("subs");
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.d = com.google.android.gms.internal.play_billing.t_2.j(list)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new androidx.fragment.app.i_2(paramsBuilder);
    }

    /**
     * Answers only the callback of the most recent "purchase". An earlier pending one is no longer
     * reachable. With no purchase made yet, nothing is sent.
     */
    public final void onPurchaseResult(b1.e billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            PageCallback callback = this.resultCallback;
            if (callback != null) {
                callback.replyDone();
                return;
            }
        } else {
            PageCallback callback = this.resultCallback;
            if (callback != null) {
                callback.reply(false, null, true, null);
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(b1.e billingResult, List purchases) {
        onPurchaseResult(billingResult);
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        if (action.equals("upgrade")) {
            // The client is built once. Later "upgrade" calls reuse it.
            if (this.billingClient == null) {
                MainActivity mainActivity = this.activity;
                androidx.emoji2.text.h_2 builder = new androidx.emoji2.text.h_2(mainActivity);
                builder.c = this;
                builder.a = new androidx.emoji2.text.d_2(7);
                // Both fields were assigned just above, so neither check throws here. Only the
                // listener branch below runs.
                if ((BillingBridge) builder.c == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                if ((androidx.emoji2.text.d_2) builder.a == null) {
                    throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                }
                ((androidx.emoji2.text.d_2) builder.a).getClass();
                b1.a_2 client;
                if ((BillingBridge) builder.c != null) {
                    androidx.emoji2.text.d_2 pendingPurchases = (androidx.emoji2.text.d_2) builder.a;
                    BillingBridge listener = (BillingBridge) builder.c;
                    client = builder.a()
                            ? new b1.b0_2(pendingPurchases, mainActivity, listener, builder)
                            : new b1.a_2(pendingPurchases, mainActivity, listener, builder);
                } else {
                    androidx.emoji2.text.d_2 pendingPurchases = (androidx.emoji2.text.d_2) builder.a;
                    client = builder.a()
                            ? new b1.b0_2(pendingPurchases, mainActivity, builder)
                            : new b1.a_2(pendingPurchases, mainActivity, builder);
                }
                this.billingClient = client;
            }
            b1.a_2 client = this.billingClient;
            if (client != null) {
                client.c(new PageCallback(this, 5, callbackId));
                return;
            }
        } else if (action.equals("purchase")) {
            // Replaces the previous reply target before the arguments are parsed. It is replaced
            // even if a key is missing and getString throws JSONException.
            this.resultCallback = new PageCallback(this.activity, callbackId);
            JSONObject object = new JSONObject(arguments);
            String productId = object.getString("productId");
            String offerToken = object.getString("offerToken");
            String billingId = object.getString("billingId");
            Intrinsics.checkNotNull(billingId);
            if (!StringsKt.isBlank(billingId)) {
                // Without an earlier "upgrade" the client is null, and the purchase does nothing.
                b1.a_2 client = this.billingClient;
                if (client != null) {
                    client.b(BillingBridge.buildBillingFlowParams(), new PurchaseCallback(offerToken, billingId, this, productId));
                }
            }
        }
    }
}
