// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

public final class EventStoreConfig {
    public final int loadBatchSize;
    public EventStoreConfig(int loadBatchSize) { this.loadBatchSize = loadBatchSize; }
}
