// Stand-in: kotlinx.serialization's SerialDescriptorImpl under R8's name.
package q5;

import java.util.List;

public final class h_2 implements g_2 {
    public final String serialName;
    public final Object kind;
    public final int elementsCount;
    public final List typeParameters;
    public final a_2 builder;

    public h_2(String serialName, Object kind, int elementsCount, List typeParameters, a_2 builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }

    @Override public String b() { return serialName; }
    @Override public String e(int index) { return builder.b.get(index); }
    @Override public g_2 j(int index) { return builder.descriptors.get(index); }
}
