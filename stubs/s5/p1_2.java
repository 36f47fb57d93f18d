// Stand-in: kotlinx.serialization's TripleSerializer under R8's name: a, b, c the element serializers.
package s5;

public final class p1_2 {
    public final o5.a_2 a;
    public final o5.a_2 b;
    public final o5.a_2 c;
    public p1_2(o5.a_2 a, o5.a_2 b, o5.a_2 c) { this.a = a; this.b = b; this.c = c; }
}
