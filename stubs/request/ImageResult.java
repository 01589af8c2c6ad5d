// Stand-in for Coil's SuccessResult: a loaded drawable and where it came from.
package request;

import android.graphics.drawable.Drawable;

import coil.memory.MemoryCache;

public final class ImageResult {
    public final Drawable drawable;
    public final ImageRequest request;
    /** 1 when the image came from the memory cache. */
    public final int dataSource;
    public final MemoryCache.Key memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean placeholderCached;

    public ImageResult(Drawable drawable, ImageRequest request, int dataSource, MemoryCache.Key memoryCacheKey,
            String diskCacheKey, boolean isSampled, boolean placeholderCached) {
        this.drawable = drawable;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.placeholderCached = placeholderCached;
    }
}
