// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) { this.backendName = backendName; this.extras = extras; this.priority = priority; }

    public static TransportContextBuilder builder() { TransportContextBuilder builder = new TransportContextBuilder(); builder.priority = Priority.DEFAULT; return builder; }
}
