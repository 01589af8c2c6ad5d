// Stand-in for Coil's RealMemoryCache: a strong LRU cache backed by a weak cache of the entries it evicts.
package memcache;

import android.util.LruCache;

import coil.memory.MemoryCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MemoryCacheImpl {
    public final WeakCache weakCache = new WeakCache();
    public final LruCache<MemoryCache.Key, CachedBitmap> strongCache;

    public MemoryCacheImpl(int maxEntries) {
        // Counts entries rather than bytes, unlike Coil's strong cache, which sizes each entry by
        // its bitmap's byte count.
        strongCache = new LruCache<MemoryCache.Key, CachedBitmap>(maxEntries) {
            @Override
            protected void entryRemoved(boolean evicted, MemoryCache.Key key, CachedBitmap old, CachedBitmap now) {
                if (evicted) {
                    weakCache.put(key, old);
                }
            }
        };
    }

    /** Holds its values weakly: a value is found only while something else still refers to it. */
    public static final class WeakCache {
        private final HashMap<MemoryCache.Key, WeakReference<CachedBitmap>> refs = new HashMap<>();

        public synchronized CachedBitmap get(MemoryCache.Key key) {
            WeakReference<CachedBitmap> ref = refs.get(key);
            return ref == null ? null : ref.get();
        }

        public synchronized void put(MemoryCache.Key key, CachedBitmap value) {
            refs.put(key, new WeakReference<>(value));
        }
    }
}
