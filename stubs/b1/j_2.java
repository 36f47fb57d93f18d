// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetailsResponseListener.
package b1;

public interface j_2 {
    void a(e billingResult, t1.i_2 productDetailsResult);
}
