// Stand-in for Play services' TaskCompletionSource: completes once, here with an error.
package completion;

public class CompletionSource {
    private Exception error;

    /** Fails the source; a source already failed keeps its first error. */
    public void setError(Exception e) {
        // A second error is ignored silently, unlike TaskCompletionSource.setException, which
        // throws once the task is complete.
        if (error == null) {
            error = e;
        }
    }

    public Exception getError() {
        return error;
    }
}
