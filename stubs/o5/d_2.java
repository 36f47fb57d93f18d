// Stand-in: kotlinx.serialization.PolymorphicSerializer under R8's name; a is its base class.
package o5;

public final class d_2 {
    public final Object a;
    public d_2(Object a) { this.a = a; }
}
