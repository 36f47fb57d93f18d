// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
package datatransport;

public final class LogEventDropped {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
