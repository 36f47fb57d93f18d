// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
// R8 merged TransportContext.Builder and the WorkScheduler: schedule() keeps each upload attempt in
// `scheduled`.
package datatransport;

import java.util.ArrayList;
import java.util.List;

public final class TransportContextBuilder {
    public String backendName;
    public Priority priority;
    public byte[] extras;
    public final List<Object[]> scheduled = new ArrayList<>();

    public void setBackendName(String backendName) {
        if (backendName == null) throw new NullPointerException("Null backendName");
        this.backendName = backendName;
    }

    public TransportContext build() { return new TransportContext(backendName, extras, priority); }

    public void schedule(TransportContext transportContext, int attempt, boolean force) { scheduled.add(new Object[]{transportContext, attempt, force}); }
}
