// Stand-in: kotlinx.serialization.PolymorphicSerializer: its base class.
package serialization;

public final class PolymorphicSerializer {
    public final Object baseClass;
    public PolymorphicSerializer(Object baseClass) { this.baseClass = baseClass; }
}
