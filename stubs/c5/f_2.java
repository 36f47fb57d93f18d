// Stand-in: kotlin.text.StringsKt under R8's name (isBlank, contains).
package c5;

import kotlin.text.StringsKt;

public final class f_2 {
    public static boolean M0(CharSequence text) { return StringsKt.isBlank(text); }
    public static boolean F0(CharSequence text, CharSequence other) { return StringsKt.contains(text, other, false); }
}
