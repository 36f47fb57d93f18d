// Stand-in: kotlinx.coroutines functions that R8 gathered under one name (context folding, state
// unboxing), handing on to the public ones.
package f5;

public final class a0_2 {
    public static j4.h_2 e(j4.h_2 context, p0_2 eventLoop, boolean isNewCoroutine) { return context; }

    public static Object o(Object state) { return state; }
}
