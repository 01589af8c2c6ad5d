// Stand-in for a TaskCompletionSource: completes a task once with a result or an exception, for waiters to read.
package concurrent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class TaskCompletion {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        // A second call overwrites the value, where TaskCompletionSource.setResult throws once the
        // task is complete.
        result = value;
        done.countDown();
    }

    public void setException(Exception e) {
        exception = e;
        done.countDown();
    }

    /** Waits for completion; returns the result or throws the exception wrapped. */
    public Object await() throws InterruptedException, ExecutionException {
        done.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }
}
