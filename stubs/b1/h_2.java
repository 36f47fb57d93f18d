// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetails.SubscriptionOfferDetails: a offer token, b its pricing phases.
package b1;

public final class h_2 {
    public final String a;
    public final l_2 b;
    public h_2(String a, l_2 b) { this.a = a; this.b = b; }
}
