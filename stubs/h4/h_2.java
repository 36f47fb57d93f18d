// Stand-in: kotlinx.serialization's buildSerialDescriptor, which R8 gathered under a kotlin stdlib name.
package h4;

public final class h_2 {
    public static q5.g_2 e(String serialName, Object kind, q5.g_2[] typeParameters) {
        q5.a_2 builder = new q5.a_2(serialName);
        return new q5.h_2(serialName, kind, builder.b.size(), java.util.Arrays.asList(typeParameters), builder);
    }
}
