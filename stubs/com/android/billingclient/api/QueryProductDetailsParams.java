// Stand-in for the Play billing library and service, which cannot run here (see README).
// The products to look up; the only product is the subscription that the app sells.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List productList;
    public QueryProductDetailsParams(Builder builder) { this.productList = (List) builder.productList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        public Object productList;
    }

    public static final class Product {
        public final String productId = "com.welvitra_pro_v1";
        public final String productType = "subs";
    }
}
