// Stand-in for androidx.core's font failure task: tells the callback why.
package fonts;

public class CallbackRunnable implements Runnable {
    private final FontCallback callback;
    private final int reason;

    /** kind 0 is the failure report, the only one. */
    public CallbackRunnable(FontCallback callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onFontRequestFailed(reason);
    }
}
