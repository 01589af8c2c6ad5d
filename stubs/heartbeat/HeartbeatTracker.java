// Stand-in for a platform SDK's heartbeat tracker: records the last day the app ran, per user agent.
package heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import inject.InstanceProvider;
import shared.AgentPublisher;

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

    /** On the executor, stores today's UTC day number under the user agent, when some consumer wants it. */
    public void registerHeartbeat() {
        if (!consumers.isEmpty()) {
            executor.execute(() -> context.getSharedPreferences("heartbeat." + persistenceKey, Context.MODE_PRIVATE)
                    .edit().putLong(((AgentPublisher) agentPublisher.get()).getUserAgent(),
                            System.currentTimeMillis() / 86_400_000L).apply());
        }
    }
}
