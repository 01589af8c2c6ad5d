// Stand-in for a platform SDK's heartbeat tracker: what it needs to record the days the app runs, per user agent.
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import inject.InstanceProvider;

public final class HeartbeatTracker {
    public final Context context;
    public final String persistenceKey;
    public final Set<?> consumers;
    public final InstanceProvider agentPublisher;
    public final Executor executor;

    public HeartbeatTracker(Context context, String persistenceKey, Set<?> consumers, InstanceProvider agentPublisher,
            Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.agentPublisher = agentPublisher;
        this.executor = executor;
    }
}
