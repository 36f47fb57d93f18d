/*
 * Unchecked exception for parcel errors; one constructor appends the parcel's current position and
 * data size to the message.
 */
package app.parcel.error;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException() {
    }

    public ParcelException(String message) {
        super(message);
    }

    public ParcelException(String message, Parcel parcel) {
        super(describe(message, parcel));
    }

    private static String describe(String message, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        // The capacity covers the message, the 13 and 6 characters of the two labels, and both
        // numbers; message "bad" at pos 8 and size 40 gives "bad Parcel: pos=8 size=40".
        StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 13 + 6 + String.valueOf(dataPosition).length() + String.valueOf(dataSize).length());
        sb.append(message);
        sb.append(" Parcel: pos=");
        sb.append(dataPosition);
        sb.append(" size=");
        sb.append(dataSize);
        return sb.toString();
    }

    public ParcelException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelException(Throwable cause) {
        super(cause);
    }
}
