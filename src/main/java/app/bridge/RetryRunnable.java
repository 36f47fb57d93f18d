package app.bridge;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import java.util.Objects;

import render.RenderRequest;

/**
 * The two constructors fix kind. target, first and second hold different types for each kind.
 */
public final class RetryRunnable implements Runnable {
    // 0 retries a formula render, 1 runs an upload attempt.
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final int attempt;

    public RetryRunnable(int attempt, WebView webView, RenderRequest request, MathBridge mathBridge) {
        this.kind = 0;
        this.target = mathBridge;
        this.first = webView;
        this.second = request;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MathBridge) this.target).renderFormula((WebView) this.first, (RenderRequest) this.second, this.attempt + 1);
                return;
            default: {
                l1.i_2 uploader = (l1.i_2) this.target;
                f1.j_2 transportContext = (f1.j_2) this.first;
                int attempt = this.attempt;
                Runnable callback = (Runnable) this.second;
                n1.c_2 guard = uploader.f;
                try {
                    m1.d_2 eventStore = uploader.c;
                    Objects.requireNonNull(eventStore);
                    a0.d_2 cleanUp = new a0.d_2(9, eventStore);
                    ((m1.h_2) guard).j(cleanUp);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    // "connectivity" is Context.CONNECTIVITY_SERVICE. A connected network uploads
                    // now with the same attempt number. Otherwise the upload is rescheduled
                    // through the guard.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(transportContext, attempt);
                        return;
                    }
                    l1.e reschedule = new l1.e(uploader, transportContext, attempt);
                    ((m1.h_2) guard).j(reschedule);
                } catch (n1.a_2 exception) {
                    k3.c_2 scheduler = uploader.d;
                    // On n1.a_2 the next try is scheduled with the attempt count raised by one.
                    attempt++;
                    scheduler.s(transportContext, attempt, false);
                } finally {
                    // Runs on every path: the early return, the reschedule and any exception.
                    callback.run();
                }
                return;
            }
        }
    }

    public RetryRunnable(l1.i_2 uploader, f1.j_2 transportContext, int attempt, Runnable callback) {
        this.kind = 1;
        this.target = uploader;
        this.first = transportContext;
        this.attempt = attempt;
        this.second = callback;
    }
}
