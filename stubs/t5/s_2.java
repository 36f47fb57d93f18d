// Stand-in: the descriptor of kotlinx.serialization.json's JsonNullSerializer under R8's name.
package t5;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.*;

public final class s_2 {
    public static final SerialDescriptor b = JsonNull.INSTANCE.serializer().getDescriptor();
}
