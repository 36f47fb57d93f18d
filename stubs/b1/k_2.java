// Stand-in for the Play billing library and service, which cannot run here (see README).
// QueryProductDetailsParams.Product for the subscription that the app sells.
package b1;

public final class k_2 {
    public final String productId = "com.welvitra_pro_v1";
    public final String productType = "subs";
}
