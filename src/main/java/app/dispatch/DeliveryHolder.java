/*
 * Pairs an event store with a scheduler that, as the reschedule test shows, gets one call for each
 * transport that still has pending events.
 */
package app.dispatch;

import persistence.EventStore;
import transport.DeliveryScheduler;

/** The event store and the scheduler that redelivers its pending events. */
public class DeliveryHolder {
    public final EventStore eventStore;
    public final DeliveryScheduler scheduler;

    public DeliveryHolder(EventStore eventStore, DeliveryScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
