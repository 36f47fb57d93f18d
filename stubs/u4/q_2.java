// Stand-in: kotlin.jvm.internal.TypeReference under R8's name; d() is its private asString.
package u4;

public final class q_2 {
    public final String name;
    public q_2(String name) { this.name = name; }
    public String d(boolean convertPrimitiveToWrapper) { return name; }
}
