// Stand-in: kotlin.jvm.internal.TypeReference; asString is its private rendering.
package stdlib;

public final class TypeReference {
    public final String name;
    public TypeReference(String name) { this.name = name; }
    public String asString(boolean convertPrimitiveToWrapper) { return name; }
}
