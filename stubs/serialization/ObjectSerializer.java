// Stand-in: kotlinx.serialization's ObjectSerializer.
package serialization;

public final class ObjectSerializer {
}
