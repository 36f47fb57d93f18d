// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// EventInternal.Builder: a adds metadata, c builds.
package f1;

import java.util.Map;

public final class h_2 {
    public final Map<String, String> metadata;
    public h_2(Map<String, String> metadata) { this.metadata = metadata; }
    public h_2 a(String name, String value) { metadata.put(name, value); return this; }
    public i_2 c() { return new i_2(metadata); }
}
