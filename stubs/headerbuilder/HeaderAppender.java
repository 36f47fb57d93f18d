// Stand-in: the (name, value) block of ktor's mergeHeaders.
package headerbuilder;

public interface HeaderAppender {
    void append(String name, String value);
}
