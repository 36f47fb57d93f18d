// Stand-in: kotlinx.coroutines.Incomplete: the state of a coroutine that runs.
package coroutines;

public interface Incomplete {
}
