// Stand-in: kotlin.reflect.KTypeProjection: the variance (null for *) and the type.
package stdlib;

import kotlin.reflect.KVariance;

public final class KTypeProjection {
    public final KVariance variance;
    public final Object type;
    public KTypeProjection(KVariance variance, Object type) { this.variance = variance; this.type = type; }
}
