// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingFlowParams.ProductDetailsParams: a the product details, offerToken the chosen offer.
package b1;

public final class b_2 {
    public final i_2 a;
    public final String offerToken;
    public b_2(app.bridge.PageCallback builder) { this.a = (i_2) builder.productDetails; this.offerToken = (String) builder.offerToken; }
}
