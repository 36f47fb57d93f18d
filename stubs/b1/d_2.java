// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingClientStateListener.
package b1;

public interface d_2 {
    void onBillingSetupFinished(e billingResult);

    void onBillingServiceDisconnected();
}
