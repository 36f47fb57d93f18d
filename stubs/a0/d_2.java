// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// R8 merged lambda; kind 9 is the event store's cleanUp as a critical section.
package a0;

public final class d_2 implements n1.b_2 {
    public final int kind;
    public final Object target;
    public d_2(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override public Object b() { return ((m1.d_2) target).cleanUp(); }
}
