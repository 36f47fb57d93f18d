// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// EventStore.
package m1;

public interface d_2 {
    int cleanUp();
}
