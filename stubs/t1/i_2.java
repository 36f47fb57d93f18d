// Stand-in for the Play billing library and service, which cannot run here (see README).
// R8 merged QueryProductDetailsResult and QueryProductDetailsParams.Builder: d is the product
// details list, or the product list of the builder.
package t1;

import java.util.List;

public final class i_2 {
    public Object d;
    public i_2(int kind, boolean unused) { }
    public i_2(List productDetailsList) { this.d = productDetailsList; }
}
