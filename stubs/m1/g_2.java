// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// SQLiteEventStore.Metadata: a name, b value.
package m1;

public final class g_2 {
    public final String a;
    public final String b;
    public g_2(String a, String b) { this.a = a; this.b = b; }
}
