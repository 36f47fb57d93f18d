// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final Map<String, String> metadata;
    public EventInternal(Map<String, String> metadata) { this.metadata = metadata; }
    public Builder toBuilder() { return new Builder(new HashMap<>(metadata)); }

    public static final class Builder {
        public final Map<String, String> metadata;
        public Builder(Map<String, String> metadata) { this.metadata = metadata; }
        public Builder addMetadata(String name, String value) { metadata.put(name, value); return this; }
        public EventInternal build() { return new EventInternal(metadata); }
    }
}
