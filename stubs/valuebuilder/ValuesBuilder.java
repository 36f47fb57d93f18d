// Stand-in: io.ktor.util.StringValuesBuilder's appendAll.
package valuebuilder;

import java.util.List;

public interface ValuesBuilder {
    /**
     * Takes a raw List, where Ktor's appendAll accepts any Iterable of strings.
     */
    void appendAll(String name, List values);
}
