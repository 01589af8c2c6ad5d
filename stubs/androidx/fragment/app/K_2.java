// Stand-in for AndroidX's FragmentManager: shows fragments in container views of its activity, at once,
// and shows them anew in a recreated activity.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class K_2 {
    private final Activity host;
    private final SparseArray<v_2> shown = new SparseArray<>();

    public K_2(Activity host) {
        this.host = host;
    }

    /**
     * Puts fragment into the container with that id: the fragment there before loses its view
     * (u) and is detached, then the new one is attached and driven through r, s and B.
     */
    public void replace(int containerId, v_2 fragment) {
        ViewGroup container = host.findViewById(containerId);
        v_2 old = shown.get(containerId);
        if (old != null) {
            old.S = false;
            old.u();
            if (!old.S) {
                // AndroidX throws SuperNotCalledException here, not IllegalStateException.
                throw new IllegalStateException("Fragment " + old + " did not call through to super.u()");
            }
            container.removeView(old.U);
            old.U = null;
            old.added = false;
            old.host = null;
        }
        shown.put(containerId, fragment);
        fragment.host = host;
        fragment.added = true;
        fragment.r(null);
        View view = fragment.s(host.getLayoutInflater(), container, null);
        fragment.U = view;
        if (view != null) {
            container.addView(view);
            fragment.B(view);
        }
    }

    /** Names the class of the fragment that each container shows. */
    public Bundle save() {
        Bundle state = new Bundle();
        for (int index = 0; index < shown.size(); index++) {
            // Only the class is saved, so a restored fragment loses its arguments and state;
            // AndroidX's FragmentManager saves both and hands them to the new instance.
            state.putString(String.valueOf(shown.keyAt(index)), shown.valueAt(index).getClass().getName());
        }
        return state;
    }

    /** Shows a new fragment of each saved class in its container, through replace. */
    public void restore(Bundle state) {
        for (String containerId : state.keySet()) {
            String className = state.getString(containerId);
            try {
                replace(Integer.parseInt(containerId), (v_2) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + className, e);
            }
        }
    }
}
