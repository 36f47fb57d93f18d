/*
 * Handles login and logout requests from the web page by launching coroutines in the activity's
 * lifecycle scope, so they are cancelled when the activity is destroyed. A SignInCredentialManager
 * is created on the first call and kept in authClient for later ones.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.welvitra.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import signin.SignInCredentialManager;

public final class AuthBridge {

    public final MainActivity activity;

    public SignInCredentialManager authClient;

    public AuthBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void execute(String action, String callbackId) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        SignInCredentialManager client = this.authClient;
        if (client == null) {
            this.authClient = new SignInCredentialManager(activity);
        }
        // The login coroutine receives the callback id and so must answer the page itself; logout
        // replies done at once, without waiting for its coroutine to finish.
        if (action.equals("login")) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebTaskCoroutine(this, callbackId, null, 0));
        } else if (action.equals("logout")) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateClearCoroutine(this, null, 0));
            new PageCallback(activity, callbackId).replyDone();
        }
    }

}
