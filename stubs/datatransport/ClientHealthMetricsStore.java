// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

public interface ClientHealthMetricsStore {
}
