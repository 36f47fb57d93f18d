// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// EventInternal: its metadata; c() makes a builder from it.
package f1;

import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    public final Map<String, String> metadata;
    public i_2(Map<String, String> metadata) { this.metadata = metadata; }
    public h_2 c() { return new h_2(new HashMap<>(metadata)); }
}
