package app.parcel.error;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException() {
    }

    public ParcelException(String str) {
        super(str);
    }

    public ParcelException(String str, Parcel parcel) {
        super(describe(str, parcel));
    }

    private static String describe(String str, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        // Capacity is sized up front: 13 is the length of " Parcel: pos=" and 6 is the length of "
        // size=".
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 13 + 6 + String.valueOf(dataPosition).length() + String.valueOf(dataSize).length());
        sb.append(str);
        sb.append(" Parcel: pos=");
        sb.append(dataPosition);
        sb.append(" size=");
        sb.append(dataSize);
        // For example, "bad" at position 8 of 40 bytes gives "bad Parcel: pos=8 size=40".
        return sb.toString();
    }

    public ParcelException(String str, Throwable th) {
        super(str, th);
    }

    public ParcelException(Throwable th) {
        super(th);
    }
}
