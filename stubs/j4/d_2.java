// Stand-in: kotlin.coroutines.ContinuationInterceptor.Key under R8's name.
package j4;

public final class d_2 {
    public static final Object c = kotlin.coroutines.ContinuationInterceptor.Key;
}
