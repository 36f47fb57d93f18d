// Stand-in: androidx.versionedparcelable.VersionedParcel (restricted to its library) with the
// members ParcelWriter uses: its three caches and createSubParcel, readField and setOutputField.
package app.parcel;

import androidx.collection.ArrayMap;

public abstract class ParcelBase {
    public final ArrayMap firstBuffer;
    public final ArrayMap secondBuffer;
    public final ArrayMap thirdBuffer;

    public ParcelBase(ArrayMap firstBuffer, ArrayMap secondBuffer, ArrayMap thirdBuffer) {
        this.firstBuffer = firstBuffer;
        this.secondBuffer = secondBuffer;
        this.thirdBuffer = thirdBuffer;
    }

    public abstract ParcelBase createChild();

    public abstract boolean skipToField(int fieldId);

    public abstract void writeFieldHeader(int fieldId);
}
