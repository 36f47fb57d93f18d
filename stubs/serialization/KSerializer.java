// Stand-in: kotlinx.serialization.KSerializer.
package serialization;

public interface KSerializer {
    /**
     * Only the descriptor; the library's KSerializer also serializes and deserializes.
     */
    SerialDescriptor getDescriptor();
}
