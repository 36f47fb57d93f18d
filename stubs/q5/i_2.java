// Stand-in: kotlinx.serialization's SerialKind under R8's name: b CONTEXTUAL.
package q5;

public final class i_2 {
    public static final i_2 b = new i_2();
    @Override public String toString() { return "CONTEXTUAL"; }
}
