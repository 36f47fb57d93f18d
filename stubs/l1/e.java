// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// The Uploader's reschedule lambda: schedules the next attempt for the context.
package l1;

public final class e implements n1.b_2 {
    public final i_2 uploader;
    public final f1.j_2 transportContext;
    public final int attempt;
    public e(i_2 uploader, f1.j_2 transportContext, int attempt) { this.uploader = uploader; this.transportContext = transportContext; this.attempt = attempt; }
    @Override public Object b() { uploader.d.s(transportContext, attempt + 1, false); return null; }
}
