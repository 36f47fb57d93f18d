// Stand-in: kotlinx.coroutines.android.HandlerContext: its Handler.
package coroutines;

import android.os.Handler;

/**
 * Only holds the Handler, unlike the library's, which dispatches coroutines through it.
 */
public final class HandlerContext {
    public final Handler handler;
    public HandlerContext(Handler handler) { this.handler = handler; }
}
