// Stand-in for AppCompatActivity's saved-state provider for "androidx:appcompat": the delegate's state as a Bundle.
package androidx.appcompat.app;

import android.os.Bundle;

public class g_2 implements i.SavedStateProvider {
    /** Which provider; the app only builds kind 0, the appcompat delegate's. */
    public final int kind;
    public final i activity;

    public g_2(int kind, i activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The delegate of this stand-in keeps no state of its own, so its bundle is empty. */
    @Override
    public Bundle a() {
        return new Bundle();
    }
}
