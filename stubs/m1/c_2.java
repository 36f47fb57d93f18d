// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// ClientHealthMetricsStore.
package m1;

public interface c_2 {
}
