// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform insets.
package viewcompat;

import android.view.WindowInsets;

public class ViewInsets {
    public final WindowInsets insets;

    public ViewInsets(WindowInsets insets) {
        this.insets = insets;
    }
}
