// Stand-in for Play services' OnCompleteListener: told when a CallTask ends.
package tasks;

public interface CompletionListener {
    void onComplete(CallTask<Object> task);
}
