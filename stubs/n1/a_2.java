// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// SynchronizationException.
package n1;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) { super(message, cause); }
}
