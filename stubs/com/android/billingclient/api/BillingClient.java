// Stand-in for the Play billing library and service, which cannot run here (see README).
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {
    /** The pending purchases params and the purchases listener; the alternative client is never wanted here. */
    public static final class Builder {
        public final Context context;
        public PendingPurchasesParams pendingPurchasesParams;
        public PurchasesUpdatedListener listener;
        public Builder(Context context) { this.context = context; }
        public boolean wantsAlternativeBilling() { return false; }
    }
}
