// Stand-in: kotlin.coroutines.Continuation under R8's name.
package j4;

public interface c_2 extends kotlin.coroutines.Continuation {
}
