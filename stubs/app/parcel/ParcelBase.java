// Stand-in: androidx.versionedparcelable.VersionedParcel (restricted to its library) with the
// members ParcelWriter uses: its three caches and createSubParcel, readField and setOutputField.
package app.parcel;

import app.collection.ResultBuffer;

public abstract class ParcelBase {
    public final ResultBuffer firstBuffer;
    public final ResultBuffer secondBuffer;
    public final ResultBuffer thirdBuffer;

    public ParcelBase(ResultBuffer firstBuffer, ResultBuffer secondBuffer, ResultBuffer thirdBuffer) {
        this.firstBuffer = firstBuffer;
        this.secondBuffer = secondBuffer;
        this.thirdBuffer = thirdBuffer;
    }

    public abstract ParcelBase createChild();

    public abstract boolean skipToField(int fieldId);

    public abstract void writeFieldHeader(int fieldId);
}
