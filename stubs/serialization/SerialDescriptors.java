// Stand-in: kotlinx.serialization's buildSerialDescriptor.
package serialization;

public final class SerialDescriptors {
    public static SerialDescriptor buildSerialDescriptor(String serialName, Object kind, SerialDescriptor[] typeParameters) {
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
        // Takes no builder action, so elementsCount is always 0 here, unlike the library.
        return new SerialDescriptorImpl(serialName, kind, builder.elementNames.size(), java.util.Arrays.asList(typeParameters), builder);
    }
}
