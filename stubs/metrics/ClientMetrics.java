// Stand-in for the transport runtime's client metrics: dropped-event counts per log source over a time window.
package metrics;

import java.util.List;
import java.util.Map;

public final class ClientMetrics {
    /** One (reason, count) entry of a log source. */
    public static final class Dropped {
        public final DropReason reason;
        public final long count;

        public Dropped(DropReason reason, long count) {
            this.reason = reason;
            this.count = count;
        }
    }

    public final int version;
    /** From the last metrics upload up to the time of loading. */
    public final long windowStartMs;
    public final long windowEndMs;
    public final Map<String, List<Dropped>> droppedBySource;

    public ClientMetrics(int version, long windowStartMs, long windowEndMs, Map<String, List<Dropped>> droppedBySource) {
        this.version = version;
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.droppedBySource = droppedBySource;
    }
}
