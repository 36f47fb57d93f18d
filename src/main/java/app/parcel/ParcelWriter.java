/*
 * Writes fields into an Android Parcel, each as a header of a size int and an id int followed by
 * its data, and walks those headers to find a field by id. writeFieldHeader records each header's
 * position in offsets and patches the previous field's size when the next field begins; those
 * sizes let skipToField hop from header to header between start and end. createChild opens a
 * nested writer at the parcel's current position with a prefix two spaces deeper.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelWriter extends ParcelBase {
    public final Parcel parcel;
    public final int end;
    public int position;
    public int currentFieldId = -1;
    public final String prefix;
    public final int start;
    /**
     * Maps each field id to the parcel position of its header; a repeated id overwrites the
     * earlier entry.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Id of the last header written; -1 means none yet, so there is no size to patch.
     */
    public int currentField = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    public ParcelWriter(Parcel parcel, int start, int end, String prefix, ArrayMap firstBuffer, ArrayMap secondBuffer, ArrayMap thirdBuffer) {
        super(firstBuffer, secondBuffer, thirdBuffer);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override // app.parcel.ParcelBase
    public final ParcelWriter createChild() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        int start = this.start;
        int end = this.end;
        // Once a field has been read, the child ends where the next field begins.
        if (i != start) {
            end = i;
        }
        String prefix = this.prefix;
        String childPrefix = prefix + "  ";
        ArrayMap secondBuffer = this.secondBuffer;
        return new ParcelWriter(parcel, dataPosition, end, childPrefix, firstBuffer, secondBuffer, thirdBuffer);
    }

    @Override // app.parcel.ParcelBase
    public final boolean skipToField(int fieldId) {
        // Walks the size/id headers until the field is found or a larger id is reached.
        while (this.position < this.end) {
            int i = this.currentFieldId;
            if (i == fieldId) {
                return true;
            }
            // Ids compare as decimal text: with current 12 and wanted 3, "12".compareTo("3") is
            // negative, so the walk goes on.
            if (String.valueOf(i).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int pos = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(pos);
            // The stored size counts from the header's first int, so adding it to position lands
            // on the next header.
            int readInt = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            this.position += readInt;
        }
        return this.currentFieldId == fieldId;
    }

    @Override // app.parcel.ParcelBase
    public final void writeFieldHeader(int i) {
        int previousField = this.currentField;
        SparseIntArray offsets = this.offsets;
        Parcel parcel = this.parcel;
        // Back-patches the size of the previous field into its header.
        if (previousField >= 0) {
            int headerPosition = offsets.get(previousField);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // The size includes the two 4-byte header ints: a header at 100 with data ending at
            // 120 gets 20. The newest field keeps 0 until the next call.
            parcel.writeInt(dataPosition - headerPosition);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = i;
        offsets.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }
}
