// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// PersistedEvent: a id, b context, c event.
package m1;

public final class b_2 {
    public final long a;
    public final f1.j_2 b;
    public final f1.i_2 c;
    public b_2(long a, f1.j_2 b, f1.i_2 c) { this.a = a; this.b = b; this.c = c; }
}
