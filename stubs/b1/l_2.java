// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetails.PricingPhases: d is the list of pricing phases.
package b1;

import java.util.ArrayList;

public final class l_2 {
    public final ArrayList d;
    public l_2(ArrayList d) { this.d = d; }
}
