// Stand-in: kotlin.Unit's instance under R8's name.
package g4;

public final class v_2 {
    public static final Object a = kotlin.Unit.INSTANCE;
}
