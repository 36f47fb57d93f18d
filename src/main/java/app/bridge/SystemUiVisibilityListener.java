/*
 * Waits for the system bars to reappear after FullscreenTask entered fullscreen, then ends
 * fullscreen and answers the pending setFullscreen request once.
 */
package app.bridge;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final FullscreenBridge bridge;

    public final PageCallback callback;

    public SystemUiVisibilityListener(FullscreenBridge bridge, PageCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // the system bars came back, so fullscreen was left
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            View decorView = bridge.activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            // Unhooking first makes this a one-shot listener, so restoring the bars below cannot
            // cause a second reply.
            decorView.setOnSystemUiVisibilityChangeListener(null);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            callback.replyDone();
        }
    }

}
