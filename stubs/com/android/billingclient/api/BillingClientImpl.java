// Stand-in for the Play billing library and service, which cannot run here (see README).
// The billing client. The service it talks to is this class itself: a connection is always set up,
// it knows the products that a test or the console puts in `products`, and a purchase flow ends
// with `purchaseResponse`, which is 1 (user cancelled, not purchased) unless a test sets it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClientImpl extends BillingClient {
    public static final List<ProductDetails> products = new ArrayList<>();
    public static int purchaseResponse = 1;
    public final Context context;
    public final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(PendingPurchasesParams pendingPurchases, Context context, PurchasesUpdatedListener listener, BillingClient.Builder builder) {
        this.context = context;
        this.listener = listener;
    }

    public BillingClientImpl(PendingPurchasesParams pendingPurchases, Context context, BillingClient.Builder builder) {
        this(pendingPurchases, context, null, builder);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    /** Answers the known products among those asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (Object product : params.productList) {
            for (ProductDetails details : products) {
                if (details.productId.equals(((QueryProductDetailsParams.Product) product).productId)) found.add(details);
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0), new QueryProductDetailsResult(found)));
    }

    /** The flow ends with purchaseResponse and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams flowParams) {
        int response = purchaseResponse;
        main.post(() -> { if (listener != null) listener.onPurchasesUpdated(new BillingResult(response), null); });
        return new BillingResult(0);
    }
}
