// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingClient. The service it talks to is this class itself: a connection is always set up, it
// knows the products that a test or the console puts in `products`, and a purchase flow ends with
// `purchaseResponse`, which is 1 (user cancelled, not purchased) unless a test sets it.
package b1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import androidx.emoji2.text.d_2;
import androidx.emoji2.text.h_2;

public class a_2 {
    public static final List<i_2> products = new ArrayList<>();
    public static int purchaseResponse = 1;

    public final Context context;
    public final m_2 listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public a_2(d_2 pendingPurchases, Context context, m_2 listener, h_2 builder) {
        this.context = context;
        this.listener = listener;
    }

    public a_2(d_2 pendingPurchases, Context context, h_2 builder) {
        this(pendingPurchases, context, null, builder);
    }

    /** startConnection */
    public void c(b1.d_2 stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new e(0)));
    }

    /** queryProductDetailsAsync: answers the known products among those asked for. */
    public void b(androidx.fragment.app.i_2 params, j_2 responseListener) {
        List<i_2> found = new ArrayList<>();
        for (Object product : params.products) {
            for (i_2 details : products) {
                if (details.c.equals(((k_2) product).productId)) found.add(details);
            }
        }
        main.post(() -> responseListener.a(new e(0), new t1.i_2(found)));
    }

    /** launchBillingFlow: the flow ends with purchaseResponse and no purchase. */
    public e a(Activity activity, c_2 flowParams) {
        int response = purchaseResponse;
        main.post(() -> { if (listener != null) listener.onPurchasesUpdated(new e(response), null); });
        return new e(0);
    }
}
