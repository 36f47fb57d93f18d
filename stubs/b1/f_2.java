// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetails.OneTimePurchaseOfferDetails: a is its offer token.
package b1;

public final class f_2 {
    public final String a;
    public f_2(String a) { this.a = a; }
}
