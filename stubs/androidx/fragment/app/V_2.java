// Stand-in for the fragment library's effects controller: operations wait until a() runs them.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class V_2 {
    private final List<Runnable> pending = new ArrayList<>();

    public void enqueue(Runnable operation) {
        pending.add(operation);
    }

    /** Runs the pending operations once, in order (done when the host restarts). */
    public void a() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
