// Stand-in: androidx.fragment.app.FragmentManager under R8's name; a() hands the back press to it.
package androidx.fragment.app;

public final class c0_2 {
    public final FragmentManager fragmentManager;
    public c0_2(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; }
    public void a() { fragmentManager.handleOnBackPressed(); }
}
