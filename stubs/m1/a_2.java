// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// EventStoreConfig: b the load batch size.
package m1;

public final class a_2 {
    public final int b;
    public a_2(int b) { this.b = b; }
}
