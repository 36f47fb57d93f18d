// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// LogEventDropped.Reason.
package i1;

public enum c_2 {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
