// Stand-in for androidx.core's HandlerCompat: handlers whose messages skip the vsync barrier.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    /**
     * Unlike HandlerCompat, this has no fallback below API 28.
     */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
