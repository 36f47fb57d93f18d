// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;
    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) { this.id = id; this.transportContext = transportContext; this.event = event; }
}
