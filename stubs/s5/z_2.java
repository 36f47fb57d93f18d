// Stand-in: kotlinx.serialization's EnumSerializer under R8's name; hands on to the library's
// createSimpleEnumSerializer.
package s5;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class z_2 {
    public final KSerializer serializer;
    public z_2(String serialName, Enum[] values) { this.serializer = EnumsKt.createSimpleEnumSerializer(serialName, values); }
}
