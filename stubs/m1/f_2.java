// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// SQLiteEventStore.Function.
package m1;

public interface f_2 {
    Object apply(Object value);
}
