// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// TransportContext: a backend name, b extras, c priority; a() makes a builder.
package f1;

public final class j_2 {
    public final String a;
    public final byte[] b;
    public final c1.c_2 c;
    public j_2(String a, byte[] b, c1.c_2 c) { this.a = a; this.b = b; this.c = c; }
    public static k3.c_2 a() { k3.c_2 builder = new k3.c_2(); builder.f = c1.c_2.DEFAULT; return builder; }
}
