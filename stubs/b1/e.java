// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingResult: a is the response code (0 OK, 1 user cancelled, 7 item already owned).
package b1;

public final class e {
    public final int a;
    public e(int a) { this.a = a; }
}
