// Stand-in for Coil's bitmap utilities: the configs a transformation can work on.
package utils;

import android.graphics.Bitmap;

public final class Bitmaps {
    /**
     * Always lists RGBA_F16, while Coil adds it only from API 26.
     */
    public static final Bitmap.Config[] VALID_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    private Bitmaps() {
    }
}
