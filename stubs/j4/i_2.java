// Stand-in: kotlin.coroutines.EmptyCoroutineContext under R8's name.
package j4;

public final class i_2 {
    public static final h_2 c = () -> kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
