// Stand-in: kotlinx.serialization's SerialDescriptorImpl.
package serialization;

import java.util.List;

public final class SerialDescriptorImpl implements SerialDescriptor {
    public final String serialName;
    public final Object kind;
    public final int elementsCount;
    public final List typeParameters;
    public final ClassSerialDescriptorBuilder builder;

    public SerialDescriptorImpl(String serialName, Object kind, int elementsCount, List typeParameters, ClassSerialDescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.typeParameters = typeParameters;
        this.builder = builder;
    }

    @Override public String getSerialName() { return serialName; }
    /**
     * Reads the builder live; the library copies its elements when built, so later additions never
     * show.
     */
    @Override public String getElementName(int index) { return builder.elementNames.get(index); }
    @Override public SerialDescriptor getElementDescriptor(int index) { return builder.elementDescriptors.get(index); }
}
