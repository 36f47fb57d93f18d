// Stand-in: the date headers of ktor's engine utilities, whose values hold commas and so go one by one.
package headerrules;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HeaderRules {
    public static final Set<String> SEPARATE_VALUE_HEADERS = new HashSet<>(Arrays.asList("Date", "Expires", "Last-Modified",
            "If-Modified-Since", "If-Unmodified-Since"));
}
