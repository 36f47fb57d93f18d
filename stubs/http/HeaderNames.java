// Stand-in: io.ktor.http.HttpHeaders under the name DispatchFunction uses; LIST names the headers.
package http;

import java.util.Arrays;
import java.util.List;

public final class HeaderNames {
    public static final List LIST = Arrays.asList("Content-Length", "Content-Type", "Cookie", "Date", "Expires",
            "If-Modified-Since", "If-Unmodified-Since", "Last-Modified", "Retry-After");
}
