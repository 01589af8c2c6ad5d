// Stand-in for a library's shared settings holder (copied by kind-16 holders) and its bitmap config check.
package support;

import android.graphics.Bitmap;

import java.util.HashMap;

import request.ImageRequest;

public final class SharedHolder {
    public final HashMap<String, Object> values;

    public SharedHolder() {
        values = new HashMap<>();
    }

    /** A copy whose values can change without changing the original's. */
    public SharedHolder(SharedHolder other) {
        values = new HashMap<>(other.values);
    }

    /** A hardware bitmap is allowed only when the request allows hardware bitmaps. */
    public static boolean isConfigAllowed(ImageRequest request, Bitmap.Config config) {
        return config != Bitmap.Config.HARDWARE || request.allowHardware;
    }
}
