// Stand-in for AndroidX's LinearLayoutManager: the list's orientation (1 = vertical).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;

    /**
     * This only stores the orientation and lays out no rows, unlike AndroidX's
     * LinearLayoutManager.
     */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
