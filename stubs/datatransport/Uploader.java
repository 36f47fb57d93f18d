// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
// upload() sends the context's pending events; there is no backend here, so sending them removes
// them from the store.
package datatransport;

import android.content.Context;

public final class Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final TransportContextBuilder workScheduler;
    public final SynchronizationGuard guard;
    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public Uploader(Context context, EventStore eventStore, TransportContextBuilder workScheduler, SynchronizationGuard guard, ClientHealthMetricsStore clientHealthMetricsStore) {
        this.context = context;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }

    public void upload(TransportContext transportContext, int attempt) {
        SQLiteEventStore store = (SQLiteEventStore) eventStore;
        Iterable events = store.loadEvents(store.getDb(), transportContext, store.config.loadBatchSize);
        store.runCriticalSection(new app.bridge.QueryTask(this, 1, events));
    }
}
