// Stand-in for a lifecycle library's restart callback.
package lifecycle;

/** Told when its owner restarts. */
public interface RestartListener {
    void onRestart();
}
