// Stand-in: kotlinx.serialization's SerialKind.CONTEXTUAL.
package serialization;

public final class SerialKind {
    /**
     * Unlike the library's sealed SerialKind, CONTEXTUAL here is a plain instance of this final
     * class rather than its own object.
     */
    public static final SerialKind CONTEXTUAL = new SerialKind();
    @Override public String toString() { return "CONTEXTUAL"; }
}
