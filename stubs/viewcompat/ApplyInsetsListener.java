// Stand-in for androidx.core's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface ApplyInsetsListener {
    ViewInsets onApplyWindowInsets(View v, ViewInsets insets);
}
