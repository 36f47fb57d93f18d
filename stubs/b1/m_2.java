// Stand-in for the Play billing library and service, which cannot run here (see README).
// PurchasesUpdatedListener.
package b1;

import java.util.List;

public interface m_2 {
    void onPurchasesUpdated(e billingResult, List purchases);
}
