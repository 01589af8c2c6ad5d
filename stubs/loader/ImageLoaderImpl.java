// Stand-in for Coil's RealImageLoader: the lazily built memory cache and the registered keyers.
package loader;

import java.util.List;

import kotlin.Lazy;

import pairs.KeyerEntry;

public final class ImageLoaderImpl {
    /** Yields the loader's memcache.MemoryCacheImpl, or null when it has none. */
    public final Lazy<?> memoryCacheLazy;
    public final Components components;

    public ImageLoaderImpl(Lazy<?> memoryCacheLazy, List<KeyerEntry<?, ?>> keyers) {
        this.memoryCacheLazy = memoryCacheLazy;
        this.components = new Components(keyers);
    }

    /** The loader's component registry; keyers are tried in list order. */
    public static final class Components {
        public final List<KeyerEntry<?, ?>> keyers;

        public Components(List<KeyerEntry<?, ?>> keyers) {
            this.keyers = keyers;
        }
    }
}
