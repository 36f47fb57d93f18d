// Stand-in: kotlinx.serialization.descriptors.SerialDescriptor under R8's name: b serialName,
// e element name, j element descriptor.
package q5;

public interface g_2 {
    String b();

    String e(int index);

    g_2 j(int index);
}
