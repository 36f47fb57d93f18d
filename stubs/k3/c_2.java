// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// R8 merged TransportContext.Builder (u backend name, f priority, e_2 extras, h() build) and the
// WorkScheduler (s schedules an upload attempt; the attempts are kept in `scheduled`).
package k3;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public String backendName;
    public c1.c_2 f;
    public byte[] e_2;
    public final List<Object[]> scheduled = new ArrayList<>();

    public void u(String backendName) {
        if (backendName == null) throw new NullPointerException("Null backendName");
        this.backendName = backendName;
    }

    public f1.j_2 h() { return new f1.j_2(backendName, e_2, f); }

    public void s(f1.j_2 transportContext, int attempt, boolean force) { scheduled.add(new Object[]{transportContext, attempt, force}); }
}
