// Stand-in: kotlinx.coroutines.Incomplete under R8's name: the state of a coroutine that runs.
package f5;

public interface t0_2 {
}
