/*
 * Back-press handler whose mode is set by the constructor. When owned by MainActivity it starts
 * enabled and passes the press to the page's script; when owned by a FragmentManagerBackPress it
 * starts disabled and delegates to that owner. kind selects the mode, and owner holds the object
 * that handleOnBackPressed casts.
 */
package app.web;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManagerBackPress;

import com.welvitra.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class BackPressedCallback extends OnBackPressedCallback {
    public boolean isRoot;
    public final CopyOnWriteArrayList listeners;
    public Function0 callback;
    public int kind;
    public Object owner;

    public BackPressedCallback(boolean isRoot) {
        // isRoot is the initial enabled flag given to OnBackPressedCallback.
        super(isRoot);
        this.isRoot = isRoot;
        this.listeners = new CopyOnWriteArrayList();
    }

    public BackPressedCallback(MainActivity mainActivity) {
        this(true);
        this.kind = 0;
        this.owner = mainActivity;
    }

    public BackPressedCallback(FragmentManagerBackPress owner) {
        this(false);
        this.kind = 1;
        this.owner = owner;
    }

    /**
     * Kind 0 hands the press to the page as an event, the way onResume raises 'onResumeAndroid';
     * the page leaves through ActivityPlugin "exitApp". Kind 1 is the fragment manager's own.
     */
    @Override
    public final void handleOnBackPressed() {
        if (this.kind == 0) {
            MainActivity activity = (MainActivity) this.owner;
            // Posted to the UI thread because WebView calls must run there; nothing happens if the
            // activity has no WebView.
            activity.runOnUiThread(new DispatchRunnable(activity, 0, "document.dispatchEvent(new Event('onBackPressedAndroid'));"));
        } else {
            ((FragmentManagerBackPress) this.owner).handleOnBackPressed();
        }
    }
}
