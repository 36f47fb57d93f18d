// Stand-in: kotlinx.serialization's EnumSerializer; hands on to the library's
// createSimpleEnumSerializer.
package serialization;

import kotlinx.serialization.internal.EnumsKt;

public final class EnumSerializer {
    public final kotlinx.serialization.KSerializer serializer;
    public EnumSerializer(String serialName, Enum[] values) { this.serializer = EnumsKt.createSimpleEnumSerializer(serialName, values); }
}
