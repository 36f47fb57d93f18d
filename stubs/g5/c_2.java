// Stand-in: kotlinx.coroutines.android.HandlerContext under R8's name; e is its Handler.
package g5;

import android.os.Handler;

public final class c_2 {
    public final Handler e;
    public c_2(Handler e) { this.e = e; }
}
