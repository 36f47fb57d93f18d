// Stand-in for the Play billing library and service, which cannot run here (see README).
// The alternative BillingClient; it behaves as b1.a_2.
package b1;

import android.content.Context;

import androidx.emoji2.text.d_2;
import androidx.emoji2.text.h_2;

public final class b0_2 extends a_2 {
    public b0_2(d_2 pendingPurchases, Context context, m_2 listener, h_2 builder) { super(pendingPurchases, context, listener, builder); }
    public b0_2(d_2 pendingPurchases, Context context, h_2 builder) { super(pendingPurchases, context, builder); }
}
