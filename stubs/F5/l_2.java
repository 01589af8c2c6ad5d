// Stand-in for AndroidX's ViewBindings: finds a view by id for generated view bindings.
package F5;

import android.view.View;

public final class l_2 {
    private l_2() {
    }

    /** The view with id in root's tree, root included, or null. */
    public static View v(View root, int id) {
        // Root itself can match here; AndroidX's findChildViewById searches only root's children.
        return root.findViewById(id);
    }
}
