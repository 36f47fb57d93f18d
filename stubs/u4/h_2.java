// Stand-in: kotlin.jvm.internal.Intrinsics under R8's name; hands on to it.
package u4;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void e(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void b(Object value) { Intrinsics.checkNotNull(value); }
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
