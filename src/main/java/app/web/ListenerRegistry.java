package app.web;

import androidx.fragment.app.c0_2;

import com.welvitra.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.runtime.Listeners;

public final class ListenerRegistry {
    public boolean isRoot;
    /**
     * A copy-on-write list lets listeners be added or removed while it is being iterated.
     */
    public final CopyOnWriteArrayList listeners;
    public Listeners callback;
    public int kind;
    public Object owner;

    public ListenerRegistry(boolean isRoot) {
        this.isRoot = isRoot;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Kind 0 with isRoot set.
     */
    public ListenerRegistry(MainActivity mainActivity) {
        this(true);
        this.kind = 0;
        this.owner = mainActivity;
    }

    /**
     * Kind 1 without isRoot.
     */
    public ListenerRegistry(c0_2 owner) {
        this(false);
        this.kind = 1;
        this.owner = owner;
    }
}
