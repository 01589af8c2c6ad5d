// Stand-in for AppCompatActivity: an Activity that hosts fragments, routes activity results and keeps saved-state providers.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.K_2;
import androidx.fragment.app.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i extends Activity {
    private static final String STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private static final String FRAGMENTS_KEY = "android:support:fragments";
    /** First request code handed to result launchers, above the small codes apps pick by hand. */
    private static final int FIRST_REQUEST_CODE = 0x10000;

    private final SavedStateRegistry savedState = new SavedStateRegistry();
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final SparseArray<o_2> launchers = new SparseArray<>();
    private K_2 fragments;

    public i() {
        savedState.c(FRAGMENTS_KEY, () -> getSupportFragmentManager().save());
    }

    public interface SavedStateProvider {
        Bundle a();
    }

    public interface OnContextAvailableListener {
        void a(Context context);
    }

    /** Providers by key; their bundles are saved with the activity and handed back once restored. */
    public static final class SavedStateRegistry {
        private final Map<String, SavedStateProvider> providers = new HashMap<>();
        private Bundle restored;

        public void c(String key, SavedStateProvider provider) {
            providers.put(key, provider);
        }

        /** The state restored for key, or null; each key's state is given out once. */
        Bundle a(String key) {
            if (restored == null) {
                return null;
            }
            Bundle state = restored.getBundle(key);
            restored.remove(key);
            return state;
        }

        Bundle save() {
            Bundle out = new Bundle();
            // Only the providers' bundles are written, and restored state that no key consumed is
            // dropped; AndroidX's SavedStateRegistry keeps that state in the next save.
            for (Map.Entry<String, SavedStateProvider> e : providers.entrySet()) {
                out.putBundle(e.getKey(), e.getValue().a());
            }
            return out;
        }
    }

    public SavedStateRegistry getSavedStateRegistry() {
        return savedState;
    }

    /** Listeners run in onCreate, before the activity's own creation. */
    public void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    public K_2 getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new K_2(this);
        }
        return fragments;
    }

    /** Gives launcher a request code of its own; its activity's result comes back to it. */
    public int register(o_2 launcher) {
        // Codes run up from 0x10000 in the order launchers register; AndroidX's
        // ActivityResultRegistry picks random codes from that value up.
        int code = FIRST_REQUEST_CODE + launchers.size();
        launchers.put(code, launcher);
        return code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState.restored = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        for (OnContextAvailableListener listener : contextListeners) {
            listener.a(this);
        }
        super.onCreate(savedInstanceState);
    }

    /** A recreated activity shows its saved fragments again once its content view is set. */
    @Override
    protected void onStart() {
        super.onStart();
        // Fragments come back in onStart here; AndroidX's FragmentActivity restores them during
        // onCreate.
        Bundle fragmentState = savedState.a(FRAGMENTS_KEY);
        if (fragmentState != null) {
            getSupportFragmentManager().restore(fragmentState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(STATE_KEY, savedState.save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        o_2 launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
