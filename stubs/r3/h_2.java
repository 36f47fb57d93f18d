// Stand-in: io.ktor.http.Headers under R8's name.
package r3;

public interface h_2 {
}
