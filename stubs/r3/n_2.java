// Stand-in: io.ktor.http.Headers.Companion under R8's name.
package r3;

public final class n_2 {
    public static final n_2 a = new n_2();
}
