// Stand-in: kotlin.reflect.KTypeProjection under R8's name: a is the variance (null for *), b the type.
package a5;

import kotlin.reflect.KVariance;

public final class f_2 {
    public final KVariance a;
    public final Object b;
    public f_2(KVariance a, Object b) { this.a = a; this.b = b; }
}
