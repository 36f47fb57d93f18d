// Stand-in: kotlinx.serialization.json's JsonLiteralSerializer (internal to the library): its
// descriptor.
package serialization;

public final class JsonLiteralSerializer {
    public static final kotlinx.serialization.descriptors.SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
}
