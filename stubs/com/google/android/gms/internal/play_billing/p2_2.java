// Stand-in: an R8-outlined string concatenation (sb + a + b).
package com.google.android.gms.internal.play_billing;

public final class p2_2 {
    public static String i(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
}
