// Stand-in: kotlinx.serialization's StructureKind under R8's name: b CLASS, e OBJECT.
package q5;

public final class j_2 {
    public static final j_2 b = new j_2("CLASS");
    public static final j_2 e = new j_2("OBJECT");
    public final String name;
    private j_2(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
