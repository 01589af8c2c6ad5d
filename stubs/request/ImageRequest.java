// Stand-in for Coil's ImageRequest: the settings that the memory cache lookup and key building read.
package request;

import android.content.Context;

import coil.memory.MemoryCache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageRequest {
    public enum CachePolicy { ENABLED, DISABLED }

    public final Context context;
    public CachePolicy memoryCachePolicy = CachePolicy.ENABLED;
    /** When set, used as the memory cache key as is. */
    public MemoryCache.Key memoryCacheKey;
    public final Parameters parameters = new Parameters();
    /** transform.CacheKeyTransformation values, applied in order. */
    public List<?> transformations = Collections.emptyList();
    /** True when the image must match the requested size exactly. */
    public boolean exactSize;
    /** False when the image must not be a hardware bitmap. */
    public boolean allowHardware = true;

    public ImageRequest(Context context) {
        this.context = context;
    }

    /** Extra values given to the request by name. */
    public static final class Parameters {
        public final Map<String, Object> entryMap = new LinkedHashMap<>();
    }
}
