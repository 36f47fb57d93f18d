/*
 * An IllegalArgumentException subtype whose message-only constructor rejects a null message.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class ArgumentException extends IllegalArgumentException {

    public ArgumentException(final String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * This constructor skips the null check on the message.
     */
    public ArgumentException(String message, int flags) {
        super(message);
    }
}
