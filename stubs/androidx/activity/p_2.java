// Stand-in for androidx.activity's OnBackPressedDispatcher: hands back presses to the newest enabled callback.
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import java.util.ArrayDeque;
import java.util.Iterator;

public class p_2 {
    private final ArrayDeque<B_2> callbacks = new ArrayDeque<>();
    private final OnBackInvokedDispatcher invoker;
    private final Runnable fallback;
    private boolean registered;

    /** invoker: the window's back-invoked dispatcher (null before API 33); fallback runs when no callback is enabled. */
    public p_2(OnBackInvokedDispatcher invoker, Runnable fallback) {
        this.invoker = invoker;
        this.fallback = fallback;
    }

    /** Adds the callback and, on the first one, registers this dispatcher for the system's back invocation. */
    public static void _access$addObserverForBackInvoker(p_2 dispatcher, B_2 callback) {
        dispatcher.callbacks.add(callback);
        // Registered once and never removed; androidx.activity's dispatcher registers with the
        // system only while some callback is enabled.
        if (dispatcher.invoker != null && !dispatcher.registered) {
            dispatcher.invoker.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, dispatcher::onBackPressed);
            dispatcher.registered = true;
        }
    }

    public void onBackPressed() {
        for (Iterator<B_2> it = callbacks.descendingIterator(); it.hasNext(); ) {
            B_2 callback = it.next();
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
