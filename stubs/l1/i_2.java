// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// Uploader: a context, c event store, d work scheduler, f guard, i health metrics store. a() sends
// the context's pending events; there is no backend here, so sending them removes them from the store.
package l1;

import android.content.Context;

public final class i_2 {
    public final Context a;
    public final m1.d_2 c;
    public final k3.c_2 d;
    public final n1.c_2 f;
    public final m1.c_2 i;

    public i_2(Context a, m1.d_2 c, k3.c_2 d, n1.c_2 f, m1.c_2 i) { this.a = a; this.c = c; this.d = d; this.f = f; this.i = i; }

    public void a(f1.j_2 transportContext, int attempt) {
        m1.h_2 store = (m1.h_2) c;
        Iterable events = store.g(store.b(), transportContext, store.f.b);
        store.j(new app.bridge.QueryTask(this, 1, events));
    }
}
