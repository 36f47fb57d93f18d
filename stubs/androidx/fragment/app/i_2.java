// Stand-in for the Play billing library and service, which cannot run here (see README).
// QueryProductDetailsParams: the products to look up.
package androidx.fragment.app;

import java.util.List;

public final class i_2 {
    public final List products;
    public i_2(t1.i_2 builder) { this.products = (List) builder.d; }
}
