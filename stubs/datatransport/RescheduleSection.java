// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
// The Uploader's reschedule lambda: schedules the next attempt for the context.
package datatransport;

public final class RescheduleSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;
    public RescheduleSection(Uploader uploader, TransportContext transportContext, int attempt) { this.uploader = uploader; this.transportContext = transportContext; this.attempt = attempt; }
    @Override public Object execute() { uploader.workScheduler.schedule(transportContext, attempt + 1, false); return null; }
}
