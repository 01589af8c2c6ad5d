// Stand-in for Firebase's CustomThreadFactory: makes threads that run at a priority under a StrictMode policy.
package concurrent;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

import app.dispatch.DispatchTask;

public class ThreadConfig implements ThreadFactory {
    /** The android.os.Process priority of the threads. */
    public final int priority;
    /** The policy of the threads, or null to keep the one they start with. */
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    /** A thread that applies the priority and policy before running the task (kind 9). */
    @Override
    public Thread newThread(Runnable task) {
        // Threads keep default names here; Firebase's CustomThreadFactory names each one with its
        // prefix and a running count.
        return new Thread(new DispatchTask(this, 9, task));
    }
}
