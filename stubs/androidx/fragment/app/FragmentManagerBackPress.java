// Stand-in: androidx.fragment.app.FragmentManager as R8 left it for the back press: it hands the
// press to the manager's package-private handleOnBackPressed.
package androidx.fragment.app;

public final class FragmentManagerBackPress {
    public final FragmentManager fragmentManager;
    public FragmentManagerBackPress(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; }
    public void handleOnBackPressed() { fragmentManager.handleOnBackPressed(); }
}
