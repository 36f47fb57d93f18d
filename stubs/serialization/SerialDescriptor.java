// Stand-in: kotlinx.serialization.descriptors.SerialDescriptor.
package serialization;

public interface SerialDescriptor {
    /**
     * Only names and element descriptors; the library's also has kind, element count and
     * annotations.
     */
    String getSerialName();
    String getElementName(int index);
    SerialDescriptor getElementDescriptor(int index);
}
