package app.bridge;

import android.app.Activity;
import android.view.View;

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
                FullscreenBridge owner = this.owner;
                PageCallback callback = this.callback;
                Activity activity = owner.activity;
                activity.getWindow().clearFlags(2048);
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                decorView.setSystemUiVisibility(3846);
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(owner, callback));
                return;
            }
            default: {
                FullscreenBridge owner2 = this.owner;
                PageCallback callback2 = this.callback;
                View decorView2 = owner2.activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView2, "getDecorView(...)");
                decorView2.setOnSystemUiVisibilityChangeListener(null);
                decorView2.setSystemUiVisibility(0);
                callback2.replyDone();
                return;
            }
        }
    }

}
