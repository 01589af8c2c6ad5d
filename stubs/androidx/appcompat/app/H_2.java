// Stand-in for AppCompat's serial executor: runs queued tasks one at a time on a backing executor.
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.DispatchTask;

public class H_2 implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public H_2(Executor executor) {
        this.executor = executor;
    }

    /** Queues the task wrapped so that it schedules the next one when done (kind 3). */
    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchTask(this, 3, task));
        if (active == null) {
            a();
        }
    }

    /** Hands the next queued task, if any, to the backing executor. */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
