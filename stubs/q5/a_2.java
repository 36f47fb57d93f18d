// Stand-in: kotlinx.serialization's ClassSerialDescriptorBuilder under R8's name: b holds the
// element names; a(...) adds one element.
package q5;

import java.util.ArrayList;

public final class a_2 {
    public final String serialName;
    public final ArrayList<String> b = new ArrayList<>();
    public final ArrayList<g_2> descriptors = new ArrayList<>();

    public a_2(String serialName) { this.serialName = serialName; }

    public static void a(a_2 builder, String elementName, g_2 descriptor) {
        if (builder.b.contains(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + builder.serialName);
        }
        builder.b.add(elementName);
        builder.descriptors.add(descriptor);
    }
}
