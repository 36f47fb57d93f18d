// Stand-in: androidx.lifecycle.LifecycleOwnerKt under R8's name; b is lifecycleScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class i0_2 {
    public static CoroutineScope b(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
