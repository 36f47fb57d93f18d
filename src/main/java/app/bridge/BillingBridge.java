/*
 * Exposes billing actions to page script through execute. The "upgrade" action builds one billing
 * client on first use, with this object as its purchase listener, and then starts its connection.
 * The "purchase" action records a reply channel and asks the client for subscription product
 * details. Purchase updates come back through onPurchasesUpdated into onPurchaseResult, which
 * answers through the callback stored by the most recent "purchase" call. Only "upgrade" creates
 * the client, so a "purchase" made before it stores its callback and then does nothing more.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import com.android.billingclient.api.AlternativeBillingClientImpl;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.welvitra.MainActivity;

import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingBridge implements PurchasesUpdatedListener {
    public final MainActivity activity;
    /**
     * Stays null until the first "upgrade", which creates it; later calls reuse it.
     */
    public BillingClientImpl billingClient;
    /**
     * Replaced on every "purchase" call, so only the latest page request receives a purchase
     * result; null before the first one.
     */
    public PageCallback resultCallback;

    public BillingBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The query for the subscription that the app sells. The set only ever receives "subs", so the
     * same-type check never throws for this list.
     */
    public static QueryProductDetailsParams buildProductQueryParams() {
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        // A single Product built with no settings, so the list is never empty and the empty-list
        // check cannot fire here.
        List list = CollectionsKt.listOf(new QueryProductDetailsParams.Product());
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet set = new HashSet<>();
        for (QueryProductDetailsParams.Product product : (List<QueryProductDetailsParams.Product>) list) {
            product.getClass();
            set.add("subs");
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // The assignment happens inside the test, so the builder's list is set before the null
        // check and is then read by the params constructor.
        if ((paramsBuilder.productList = ImmutableList.copyOf(list)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        return new QueryProductDetailsParams(paramsBuilder);
    }

    /**
     * Response code 0 produces a done reply, and any other code produces a failed reply; with no
     * stored callback, the result is dropped silently.
     */
    public final void onPurchaseResult(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0) {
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
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // The purchase list is ignored; only the result code reaches the page.
        onPurchaseResult(billingResult);
    }

    @JavascriptInterface
    public final void execute(String action, String arguments, String callbackId) throws JSONException {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        if (action.equals("upgrade")) {
            // Only the first "upgrade" builds a client; later calls reuse it and just start a new
            // connection.
            if (this.billingClient == null) {
                MainActivity mainActivity = this.activity;
                BillingClient.Builder builder = new BillingClient.Builder(mainActivity);
                // This bridge becomes the listener, so purchase updates arrive at
                // onPurchasesUpdated.
                builder.listener = this;
                builder.pendingPurchasesParams = new PendingPurchasesParams();
                // Both fields were assigned just above, so neither of these checks can throw here.
                if (builder.listener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                if (builder.pendingPurchasesParams == null) {
                    throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                }
                builder.pendingPurchasesParams.getClass();
                BillingClientImpl client;
                if (builder.listener != null) {
                    PendingPurchasesParams pendingPurchases = builder.pendingPurchasesParams;
                    PurchasesUpdatedListener listener = builder.listener;
                    // The listener was set above, so this branch, which passes it to the client,
                    // is the one taken; wantsAlternativeBilling only chooses between the two
                    // client types.
                    client = builder.wantsAlternativeBilling()
                            ? new AlternativeBillingClientImpl(pendingPurchases, mainActivity, listener, builder)
                            : new BillingClientImpl(pendingPurchases, mainActivity, listener, builder);
                } else {
                    PendingPurchasesParams pendingPurchases = builder.pendingPurchasesParams;
                    client = builder.wantsAlternativeBilling()
                            ? new AlternativeBillingClientImpl(pendingPurchases, mainActivity, builder)
                            : new BillingClientImpl(pendingPurchases, mainActivity, builder);
                }
                this.billingClient = client;
            }
            BillingClientImpl client = this.billingClient;
            if (client != null) {
                // The connection outcome is reported asynchronously to a PageCallback bound to
                // this bridge and the page's callback id.
                client.startConnection(new PageCallback(this, 5, callbackId));
                return;
            }
        } else if (action.equals("purchase")) {
            // Stored before the arguments are parsed, so a malformed argument string still leaves
            // this as the active callback.
            this.resultCallback = new PageCallback(this.activity, callbackId);
            JSONObject object = new JSONObject(arguments);
            // getString throws JSONException if any of the three keys is missing, which ends the
            // call before any query is made.
            String productId = object.getString("productId");
            String offerToken = object.getString("offerToken");
            String billingId = object.getString("billingId");
            Intrinsics.checkNotNull(billingId);
            // A blank billingId skips the query and sends no reply to the page.
            if (!StringsKt.isBlank(billingId)) {
                BillingClientImpl client = this.billingClient;
                if (client != null) {
                    // The query always comes from buildProductQueryParams; productId, offerToken
                    // and billingId are handed to PurchaseCallback together with this bridge.
                    client.queryProductDetailsAsync(BillingBridge.buildProductQueryParams(), new PurchaseCallback(offerToken, billingId, this, productId));
                }
            }
        }
    }
}
