// Stand-in for Coil's MemoryCache.Value: a cached bitmap and the extras stored with it.
package memcache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    /** For example "coil#is_sampled" (Boolean) and "coil#disk_cache_key" (String). */
    public final Map<String, Object> extras;

    public CachedBitmap(Bitmap bitmap, Map<String, Object> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
