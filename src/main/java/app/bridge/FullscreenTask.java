/*
 * Applies or removes immersive fullscreen on the activity window, run on the UI thread by
 * FullscreenBridge. Entering does not reply itself; it leaves a SystemUiVisibilityListener that
 * replies once the system bars come back. Leaving removes that listener, restores the normal bars
 * and replies done at once.
 */
package app.bridge;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenTask implements Runnable {

    public final FullscreenBridge owner;

    public final PageCallback callback;

    // 0 enters fullscreen, any other value leaves it
    public final int mode;

    public FullscreenTask(FullscreenBridge bridge, PageCallback callback, int mode) {
        this.mode = mode;
        this.owner = bridge;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Activity activity = owner.activity;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // The callback is answered only through this listener, so the setFullscreen
                // request stays open until fullscreen ends.
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(owner, callback));
                return;
            }
            default: {
                View decorView = owner.activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // Removing the listener before showing the bars keeps it from replying a second
                // time to the same request.
                decorView.setOnSystemUiVisibilityChangeListener(null);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                callback.replyDone();
                return;
            }
        }
    }

}
