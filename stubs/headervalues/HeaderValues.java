// Stand-in: io.ktor.http.Headers' get.
package headervalues;

public interface HeaderValues {
    String get(String name);
}
