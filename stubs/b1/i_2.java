// Stand-in for the Play billing library and service, which cannot run here (see README).
// ProductDetails: c product id, f name, i subscription offers, b the product's JSON, a() the
// one-time offer (none for a subscription).
package b1;

import java.util.ArrayList;

import org.json.JSONObject;

public final class i_2 {
    public final String c;
    public final String f;
    public final ArrayList i;
    public final JSONObject b;

    public i_2(String productId, String name, ArrayList subscriptionOffers, JSONObject json) {
        this.c = productId;
        this.f = name;
        this.i = subscriptionOffers;
        this.b = json;
    }

    public f_2 a() { return null; }
}
