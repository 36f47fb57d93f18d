// Stand-in for the Play billing library and service, which cannot run here (see README).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsResult {
    public final List productDetailsList;
    public QueryProductDetailsResult(List productDetailsList) { this.productDetailsList = productDetailsList; }
}
