// Stand-in: kotlinx.coroutines.CoroutineStart under R8's name.
package f5;

public enum y_2 {
    DEFAULT
}
