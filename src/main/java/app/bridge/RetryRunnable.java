/*
 * One Runnable with two jobs, picked by the constructor that built it. Kind 0 re-runs a formula
 * render with the next attempt number. Kind 1 performs one upload attempt for a transport context:
 * it runs a cleanup critical section, then uploads if a network is connected, or reschedules
 * through a critical section if not. The completion callback runs last in every kind-1 path.
 */
package app.bridge;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

import render.RenderRequest;

import datatransport.CleanUpSection;
import datatransport.EventStore;
import datatransport.RescheduleSection;
import datatransport.SQLiteEventStore;
import datatransport.SynchronizationGuard;
import datatransport.TransportContext;
import datatransport.TransportContextBuilder;
import datatransport.Uploader;

public final class RetryRunnable implements Runnable {
    // 0 retries a formula render, 1 runs an upload attempt.
    public final int kind;
    /**
     * For kind 0 target, first and second hold the MathBridge, WebView and RenderRequest; for kind
     * 1 they hold the Uploader, TransportContext and completion Runnable.
     */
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
                Uploader uploader = (Uploader) this.target;
                TransportContext transportContext = (TransportContext) this.first;
                int attempt = this.attempt;
                Runnable callback = (Runnable) this.second;
                SynchronizationGuard guard = uploader.guard;
                try {
                    EventStore eventStore = uploader.eventStore;
                    Objects.requireNonNull(eventStore);
                    // Cleanup runs inside the guard before any network check, whether or not an
                    // upload follows.
                    CleanUpSection cleanUp = new CleanUpSection(9, eventStore);
                    ((SQLiteEventStore) guard).runCriticalSection(cleanUp);
                    // getActiveNetworkInfo returns null when no network is active; both null and
                    // disconnected lead to rescheduling.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // The upload keeps the same attempt count, and returning here still runs
                        // the finally block.
                        uploader.upload(transportContext, attempt);
                        return;
                    }
                    // When offline, rescheduling happens inside the guard with the unchanged
                    // attempt count.
                    RescheduleSection reschedule = new RescheduleSection(uploader, transportContext, attempt);
                    ((SQLiteEventStore) guard).runCriticalSection(reschedule);
                } catch (SynchronizationException exception) {
                    TransportContextBuilder scheduler = uploader.workScheduler;
                    // On a SynchronizationException the next try is scheduled with the attempt
                    // count raised by one.
                    attempt++;
                    scheduler.schedule(transportContext, attempt, false);
                } finally {
                    // Runs after an upload, a reschedule or a synchronization failure alike; other
                    // exceptions also run it before they propagate.
                    callback.run();
                }
                return;
            }
        }
    }

    public RetryRunnable(Uploader uploader, TransportContext transportContext, int attempt, Runnable callback) {
        this.kind = 1;
        this.target = uploader;
        this.first = transportContext;
        this.attempt = attempt;
        this.second = callback;
    }
}
