/*
 * Wraps an event store so a dispatcher can clear its drop counts and restart its metrics window.
 */
package app.dispatch;

import persistence.EventStore;

/** Holds the event store whose metrics ChatCallbackHandler kind 2 resets. */
public class StoreHolder {
    public final EventStore eventStore;

    public StoreHolder(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
