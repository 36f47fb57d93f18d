// Stand-in: kotlinx.serialization's ClassSerialDescriptorBuilder: its element names and
// descriptors; element(...) adds one element.
package serialization;

import java.util.ArrayList;

public final class ClassSerialDescriptorBuilder {
    public final String serialName;
    public final ArrayList<String> elementNames = new ArrayList<>();
    public final ArrayList<SerialDescriptor> elementDescriptors = new ArrayList<>();
    public ClassSerialDescriptorBuilder(String serialName) { this.serialName = serialName; }

    /**
     * Keeps no annotations or optional flag per element, unlike the library's element().
     */
    public static void element(ClassSerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
        if (builder.elementNames.contains(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + builder.serialName);
        }
        builder.elementNames.add(elementName);
        builder.elementDescriptors.add(descriptor);
    }
}
