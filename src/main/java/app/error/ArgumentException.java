package app.error;

public final class ArgumentException extends IllegalArgumentException {

    public ArgumentException(final String message) {
        super(message);
        u4.h_2.e(message, "message");
    }

    /**
     * Unlike the one-argument constructor, this one runs no check on message.
     */
    public ArgumentException(String message, int flags) {
        super(message);
    }
}
