// Stand-in for the transport runtime's metrics loader: a cursor function over the event store's tables.
package loaders;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import builders.MetricsBuilder;
import metrics.ClientMetrics;
import metrics.DropReason;
import persistence.CursorFunction;
import persistence.EventStore;

/**
 * kind 3 (the only one): reads rows of (log_source, reason, events_dropped_count) into drops, per log source
 * the list of (reason, count), and builds ClientMetrics over the window since the last metrics upload.
 */
public final class CursorCallback implements CursorFunction {
    private final EventStore store;
    private final HashMap<Object, Object> drops;
    private final MetricsBuilder builder;

    public CursorCallback(EventStore store, HashMap<Object, Object> drops, MetricsBuilder builder, int kind) {
        this.store = store;
        this.drops = drops;
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            ((List<Object>) drops.computeIfAbsent(cursor.getString(0), k -> new ArrayList<>()))
                    .add(new ClientMetrics.Dropped(DropReason.forNumber(cursor.getInt(1)), cursor.getLong(2)));
        }
        try (Cursor state = store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            state.moveToFirst();
            return builder.build(state.getLong(0), store.clock.getTime(), (Map<String, List<ClientMetrics.Dropped>>) (Map<?, ?>) drops);
        }
    }
}
