// Stand-in: the ktor-io channel whose suspending await ReadState continues.
package app.stream;

import kotlin.coroutines.Continuation;

public interface BlockingReader {
    Object await(int min, Continuation continuation);
}
