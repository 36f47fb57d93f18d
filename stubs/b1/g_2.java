// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetails.PricingPhase: a formatted price, b price in micros, c billing period.
package b1;

public final class g_2 {
    public final String a;
    public final long b;
    public final String c;
    public g_2(String a, long b, String c) { this.a = a; this.b = b; this.c = c; }
}
