// Stand-in for the Play billing library and service, which cannot run here (see README).
// The client that the builder picks for alternative billing; it behaves as BillingClientImpl.
package com.android.billingclient.api;

import android.content.Context;

public final class AlternativeBillingClientImpl extends BillingClientImpl {
    public AlternativeBillingClientImpl(PendingPurchasesParams pendingPurchases, Context context, PurchasesUpdatedListener listener, BillingClient.Builder builder) { super(pendingPurchases, context, listener, builder); }
    public AlternativeBillingClientImpl(PendingPurchasesParams pendingPurchases, Context context, BillingClient.Builder builder) { super(pendingPurchases, context, builder); }
}
