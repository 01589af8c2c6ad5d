// Stand-in for the image request's decode options: the bitmap config a load decodes to.
package request;

import android.graphics.Bitmap;

public final class LoadOptions {
    public final Bitmap.Config config;

    public LoadOptions(Bitmap.Config config) {
        this.config = config;
    }
}
