/*
 * Pairs a Key classifier with an optional TypeDescriptor. When the descriptor is present it
 * decides equality, hashing and the printed form, and the classifier is used only when it is
 * absent.
 */
package app.typeinfo;

import app.variance.TypeDescriptor;

import kotlin.jvm.internal.Intrinsics;
import app.runtime.Key;

public final class TypeInfo {
    public final Key classifier;
    public final TypeDescriptor typeDescriptor;

    public TypeInfo(Key classifier, TypeDescriptor typeDescriptor) {
        this.classifier = classifier;
        this.typeDescriptor = typeDescriptor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeInfo)) {
            return false;
        }
        TypeDescriptor descriptor = this.typeDescriptor;
        // If either side has a descriptor, the classifiers are ignored, so an instance without a
        // descriptor never equals one with a descriptor, even when their classifiers match.
        if (descriptor != null || ((TypeInfo) other).typeDescriptor != null) {
            return Intrinsics.areEqual(descriptor, ((TypeInfo) other).typeDescriptor);
        }
        TypeInfo typeInfo = (TypeInfo) other;
        // Reached only when both descriptors are null, and the classifier must then be non-null.
        return this.classifier.equals(typeInfo.classifier);
    }

    @Override
    public final int hashCode() {
        TypeDescriptor descriptor = this.typeDescriptor;
        return descriptor != null ? descriptor.hashCode() : this.classifier.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TypeInfo(");
        Object descriptor = this.typeDescriptor;
        if (descriptor == null) {
            descriptor = this.classifier;
        }
        sb.append(descriptor);
        sb.append(')');
        return sb.toString();
    }
}
