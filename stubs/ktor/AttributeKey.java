// Stand-in: io.ktor.util.AttributeKey.
package ktor;

/**
 * Unlike ktor's generic AttributeKey<T>, this key carries no value type.
 */
public final class AttributeKey {
    public final String name;
    public AttributeKey(String name) { this.name = name; }
    @Override public String toString() { return "AttributeKey: " + name; }
}
