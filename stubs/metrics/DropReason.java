// Stand-in for the transport runtime's reasons why log events were dropped; number is the stored value.
package metrics;

public enum DropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }

    /** The reason stored as number, else REASON_UNKNOWN. */
    public static DropReason forNumber(int number) {
        for (DropReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
