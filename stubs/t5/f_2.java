// Stand-in: the descriptor of kotlinx.serialization.json's JsonArraySerializer under R8's name.
package t5;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.*;

public final class f_2 {
    public static final SerialDescriptor b = JsonArray.Companion.serializer().getDescriptor();
}
