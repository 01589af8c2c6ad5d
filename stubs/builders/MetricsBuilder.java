// Stand-in for the transport runtime's client-metrics builder.
package builders;

import java.util.List;
import java.util.Map;

import metrics.ClientMetrics;

/** Builds ClientMetrics in the given format version. */
public final class MetricsBuilder {
    private final int version;

    public MetricsBuilder(int version) {
        this.version = version;
    }

    public ClientMetrics build(long windowStartMs, long windowEndMs, Map<String, List<ClientMetrics.Dropped>> dropped) {
        return new ClientMetrics(version, windowStartMs, windowEndMs, dropped);
    }
}
