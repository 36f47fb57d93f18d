// Stand-in: the descriptor of kotlinx.serialization.json's JsonObjectSerializer under R8's name.
package t5;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.*;

public final class w_2 {
    public static final SerialDescriptor b = JsonObject.Companion.serializer().getDescriptor();
}
