// Stand-in: play billing's shaded ImmutableList, whose copyOf R8 outlined.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableList {
    public static List copyOf(List list) { return Collections.unmodifiableList(new ArrayList(list)); }
}
