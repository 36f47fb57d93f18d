// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingFlowParams: b the obfuscated account id, d the product details params.
package b1;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public boolean a;
    public String b;
    public androidx.emoji2.text.d_2 c;
    public List d;
    public ArrayList e;
}
