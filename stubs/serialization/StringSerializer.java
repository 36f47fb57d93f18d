// Stand-in: kotlinx.serialization's StringSerializer: its descriptor.
package serialization;

public final class StringSerializer {
    /**
     * Its kind is the string "STRING", not the library's PrimitiveKind.STRING.
     */
    public static final SerialDescriptor descriptor = new SerialDescriptorImpl("kotlin.String", "STRING", 0, java.util.Collections.emptyList(), new ClassSerialDescriptorBuilder("kotlin.String"));
}
