// Stand-in for the Play billing library and service, which cannot run here (see README).
// BillingClient.Builder: a the pending purchases params, c the purchases listener; a() tells
// whether the alternative client is wanted (never here).
package androidx.emoji2.text;

import android.content.Context;

public final class h_2 {
    public final Context context;
    public Object a;
    public Object c;
    public h_2(Context context) { this.context = context; }
    public boolean a() { return false; }
}
