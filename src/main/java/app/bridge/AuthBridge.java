package app.bridge;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.i0_2;

import com.welvitra.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthBridge {

    public final MainActivity activity;

    public c0.g_2 authClient;

    public AuthBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action, String callbackId) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        c0.g_2 client = this.authClient;
        MainActivity mainActivity = this.activity;
        if (client == null) {
            this.authClient = new c0.g_2(mainActivity);
        }
        if (action.equals("login")) {
            f5.a0_2.j(i0_2.b(mainActivity), null, new WebTaskCoroutine(this, callbackId, null, 0), 3);
        } else if (action.equals("logout")) {
            f5.a0_2.j(i0_2.b(mainActivity), null, new StateClearCoroutine(this, null, 0), 3);
            new PageCallback(mainActivity, callbackId).replyDone();
        }
    }

}
