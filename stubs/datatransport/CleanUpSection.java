// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
// R8 merged lambda; kind 9 is the event store's cleanUp as a critical section.
package datatransport;

public final class CleanUpSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;
    public CleanUpSection(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override public Object execute() { return ((EventStore) target).cleanUp(); }
}
