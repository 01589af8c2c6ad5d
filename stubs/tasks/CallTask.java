// Stand-in for Play services' Task: a result or an exception that comes later, reported on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Completed and listened to on the main thread. */
public class CallTask<T> {
    private final List<CompletionListener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        // Returns the field even before completion or after failure, where Play services'
        // getResult throws.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** The listener is told on the main thread, also when the task has already ended. */
    public CallTask<T> addOnCompleteListener(CompletionListener listener) {
        listeners.add(listener);
        if (complete) {
            tell();
        }
        return this;
    }

    public void setResult(T result) {
        // Can be called again after completion, where TaskCompletionSource throws.
        this.result = result;
        complete = true;
        tell();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        tell();
    }

    @SuppressWarnings("unchecked")
    private void tell() {
        List<CompletionListener> toTell = new ArrayList<>(listeners);
        listeners.clear();
        for (CompletionListener listener : toTell) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete((CallTask<Object>) this));
        }
    }
}
