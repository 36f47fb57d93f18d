// Stand-in: kotlinx.serialization's StructureKind: CLASS and OBJECT.
package serialization;

public final class StructureKind {
    /**
     * Only CLASS and OBJECT; the library's StructureKind also has LIST and MAP.
     */
    public static final StructureKind CLASS = new StructureKind("CLASS");
    public static final StructureKind OBJECT = new StructureKind("OBJECT");
    public final String name;
    private StructureKind(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
