// Stand-in: io.ktor.util.AttributeKey under R8's name.
package v3;

public final class a_2 {
    public final String name;
    public a_2(String name) { this.name = name; }
    @Override public String toString() { return "AttributeKey: " + name; }
}
