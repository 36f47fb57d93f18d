// Stand-in: io.ktor.http.Headers.Empty under R8's name.
package r3;

public final class m_2 {
    public static final h_2 b = new h_2() { };
}
