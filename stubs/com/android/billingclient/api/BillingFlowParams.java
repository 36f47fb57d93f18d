// Stand-in for the Play billing library and service, which cannot run here (see README).
// hasPackageName tells whether the first product's details name a package; e is a list that the
// flow's builder sets empty. No one here reads either.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean hasPackageName;
    public String obfuscatedAccountId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List productDetailsParamsList;
    public ArrayList e;

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;
        public ProductDetailsParams(app.bridge.PageCallback builder) { this.productDetails = (ProductDetails) builder.productDetails; this.offerToken = (String) builder.offerToken; }
    }

    /** The default: no subscription is replaced. */
    public static final class SubscriptionUpdateParams {
    }
}
