// Stand-in: kotlinx.serialization's TripleSerializer: the serializers of its three elements.
package serialization;

public final class TripleSerializer {
    public final KSerializer aSerializer;
    public final KSerializer bSerializer;
    public final KSerializer cSerializer;
    public TripleSerializer(KSerializer aSerializer, KSerializer bSerializer, KSerializer cSerializer) { this.aSerializer = aSerializer; this.bSerializer = bSerializer; this.cSerializer = cSerializer; }
}
