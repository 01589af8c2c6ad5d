// Stand-in for an androidx.core task: kind 7 hands a typeface to its font callback.
package tasks;

import android.graphics.Typeface;

import fonts.FontCallback;

public class TaskRunnable implements Runnable {
    private final Object target;
    private final int kind;
    private final Object value;

    public TaskRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((FontCallback) target).onFontRetrieved((Typeface) value);
        }
    }
}
