// Stand-in for AppCompatActivity's context-available listener: sets up the appcompat delegate from its saved state.
package androidx.appcompat.app;

import android.content.Context;

public class h implements i.OnContextAvailableListener {
    public final i activity;

    public h(i activity) {
        this.activity = activity;
    }

    /** Takes the state g_2 saved; the stand-in delegate has nothing in it to apply. */
    @Override
    public void a(Context context) {
        activity.getSavedStateRegistry().a("androidx:appcompat");
    }
}
