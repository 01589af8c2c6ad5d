// Stand-in for the transport runtime's work scheduler: schedules delivery of a backend's pending events.
package transport;

public interface DeliveryScheduler {
    /** Schedules delivery for the backend; attempt counts tries so far, force skips any back-off. */
    void schedule(BackendContext context, int attempt, boolean force);
}
