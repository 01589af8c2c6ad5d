// Stand-in for the core library's view compat helper for receiving content.
package view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    /** What the view did not take, or null; before API 31 a view has no receiver and all comes back. */
    public static Object performReceiveContent(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
