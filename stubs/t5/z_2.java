// Stand-in: the descriptor of kotlinx.serialization.json's JsonPrimitiveSerializer under R8's name.
package t5;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.*;

public final class z_2 {
    public static final SerialDescriptor b = JsonPrimitive.Companion.serializer().getDescriptor();
}
