/*
 * Tests MultiTypeHolder as an image loader helper and as a grouped LRU map. Most tests use h,
 * which is built over an ImageLoaderImpl that reads the cache and keyers fields. lookup puts a
 * value into the strong cache and asks h for it, so one test can try many size and policy cases
 * against one key. Because request is mutated in place, cases later in a test see the settings
 * earlier cases left.
 */
package holder.multi;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import chain.ImageSource;
import coil.memory.MemoryCache;
import defaults.Defaults;
import java.util.*;
import keyer.Keyer;
import kotlin.LazyKt;
import loader.ImageLoaderImpl;
import memcache.CachedBitmap;
import memcache.MemoryCacheImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pairs.KeyerEntry;
import pool.PoolKey;
import request.*;
import size.*;
import support.SharedHolder;
import transform.CacheKeyTransformation;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderImageTest {
    private static final Map<String, String> NONE = Collections.emptyMap();
    /**
     * A shared request. Tests change its fields in place, such as exactSize, transformations,
     * memoryCachePolicy and memoryCacheKey, so order within a test matters.
     */
    private final ImageRequest request = new ImageRequest(RuntimeEnvironment.getApplication());
    private final MemoryCacheImpl cache = new MemoryCacheImpl(10);
    private final List<KeyerEntry<?, ?>> keyers = new ArrayList<>();
    /**
     * The keyers list is passed by reference, so keyers added later in a test still reach this
     * loader.
     */
    private final MultiTypeHolder h =
            new MultiTypeHolder(new ImageLoaderImpl(LazyKt.lazyOf(cache), keyers), 0, null);

    private static ImageSize px(int w, int h) {
        return new ImageSize(new PixelDimension(w), new PixelDimension(h));
    }

    private static CachedBitmap bitmap(int w, int h, boolean sampled) {
        // Marks whether the cached bitmap was decoded at reduced size and gives it a disk cache
        // key, the two extras the holder reads.
        Map<String, Object> extras = new HashMap<>(Collections.singletonMap("coil#is_sampled", sampled));
        extras.put("coil#disk_cache_key", "disk");
        return new CachedBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), extras);
    }

    private void keyer(Keyer<Object> keyer, Class<?> type) {
        keyers.add(new KeyerEntry<>(keyer, type));
    }

    private CachedBitmap lookup(CachedBitmap value, MemoryCache.Key key, ImageSize size) {
        // The strong cache entry is replaced on each call, so each lookup sees only the value
        // passed in.
        cache.strongCache.put(key, value);
        return h.getCachedValue(request, key, size, 0);
    }

    @Test
    public void getCachedValue() {
        MemoryCache.Key key = new MemoryCache.Key("a", NONE);
        CachedBitmap weak = bitmap(9, 9, false);
        cache.weakCache.put(key, weak);
        // With nothing in the strong cache, the weak cache entry is returned as is.
        assertSame(weak, h.getCachedValue(request, key, ImageSize.ORIGINAL, 0));
        CachedBitmap ok = bitmap(10, 10, false);
        assertSame(ok, lookup(ok, key, ImageSize.ORIGINAL));
        // A sampled bitmap is rejected for an ORIGINAL request, since it is smaller than the full
        // image.
        assertNull(lookup(bitmap(10, 10, true), key, ImageSize.ORIGINAL));
        // 99 px matches a 100 px inexact request.
        assertNotNull(lookup(bitmap(99, 99, false), key, px(100, 100)));
        // A sampled 50 px bitmap is too small for a 100 px request and is refused.
        assertNull(lookup(bitmap(50, 50, true), key, px(100, 100)));
        request.exactSize = true;
        // With exactSize on, the inexact rule no longer applies, and 90 px fails a 100 px request.
        assertNull(lookup(bitmap(90, 90, false), key, px(100, 100)));
        MemoryCache.Key sized = new MemoryCache.Key("a",
                Collections.singletonMap("coil#transformation_size", px(100, 100).toString()));
        assertNotNull(lookup(ok, sized, px(100, 100)));
        assertNull(lookup(ok, sized, px(100, 99)));
        request.memoryCachePolicy = ImageRequest.CachePolicy.DISABLED;
        // With the memory cache policy disabled, every lookup returns null even though an entry is
        // present.
        assertNull(lookup(ok, key, ImageSize.ORIGINAL));
    }

    @Test
    public void buildMemoryCacheKey() {
        RequestOptions options = new RequestOptions(px(100, 100));
        // Keyers are tried in the order added. Integer does not match a String. The String keyer
        // returns null, so the CharSequence keyer that follows produces "k:uri".
        keyer((d, o) -> "int", Integer.class);
        keyer((d, o) -> null, String.class);
        keyer((d, o) -> "k:" + d, CharSequence.class);
        assertEquals(new MemoryCache.Key("k:uri", NONE),
                h.buildMemoryCacheKey(request, "uri", options, null));
        // No keyer accepts a Long, so no key can be built and the result is null.
        assertNull(h.buildMemoryCacheKey(request, 5L, options, null));
        request.transformations = Arrays.asList((CacheKeyTransformation) () -> "blur");
        Map<String, String> extras = new HashMap<>();
        extras.put("coil#transformation_0", "blur");
        extras.put("coil#transformation_size", options.size.toString());
        // Each transformation adds an indexed key extra, plus one extra with the requested size,
        // so the key changes with both.
        assertEquals(new MemoryCache.Key("k:uri", extras),
                h.buildMemoryCacheKey(request, "uri", options, null));
        request.memoryCacheKey = new MemoryCache.Key("explicit", NONE);
        // An explicit memoryCacheKey on the request is returned as the same object, and the keyers
        // are not consulted.
        assertSame(request.memoryCacheKey, h.buildMemoryCacheKey(request, "uri", options, null));
    }

    @Test
    public void groupedLruPool() {
        MultiTypeHolder map = new MultiTypeHolder(25);
        PoolKey.Pool keys = new PoolKey.Pool();
        map.putEntry(keys.get("k"), 1);
        assertEquals("GroupedLinkedMap( {k:1} )", map.toString());
        map.putEntry(keys.get("b"), 2);
        map.putEntry(keys.get("k"), 3);
        // Counts are per key: k holds two values and b holds one. The next assertions show that
        // polling b moves its group to the front.
        assertEquals("GroupedLinkedMap( {k:2}, {b:1} )", map.toString());
        assertEquals(2, map.pollLruEntry(keys.get("b")));
        // Polling b again gives null, but its empty group stays in the map, shown as {b:0}.
        assertNull(map.pollLruEntry(keys.get("b")));
        assertEquals("GroupedLinkedMap( {b:0}, {k:2} )", map.toString());
        assertEquals(3, map.evictOldest());
        // Eviction takes from the group at the end, k. Within it, 3 comes before 1, so the last
        // value added leaves first.
        assertEquals(1, map.evictOldest());
        assertNull(map.evictOldest());
        // Once the values are gone, the empty b group is dropped as well and the map prints empty.
        assertEquals("GroupedLinkedMap(  )", map.toString());
    }

    @Test
    public void buildBitmapResult() {
        CachedBitmap cached = bitmap(4, 4, true);
        MemoryCache.Key key = new MemoryCache.Key("a", NONE);
        ImageResult result = MultiTypeHolder.buildBitmapResult(new ImageSource(true), request, key, cached);
        // The drawable wraps the cached bitmap itself, not a copy. The disk key and the sampled
        // flag are read from the cached extras.
        assertSame(cached.bitmap, ((BitmapDrawable) result.drawable).getBitmap());
        assertEquals("disk", result.diskCacheKey);
        assertTrue(result.isSampled && result.placeholderCached && result.memoryCacheKey == key);
        // A null source yields placeholderCached false.
        assertFalse(MultiTypeHolder.buildBitmapResult(null, request, key, cached).placeholderCached);
    }

    @Test
    public void kind16CopiesDefaults() {
        MultiTypeHolder copy = new MultiTypeHolder(16);
        // Kind 16 gets a ten-element long array and a SharedHolder of its own. Writing to either
        // leaves Defaults.BASE unchanged, so the defaults are copied and not shared.
        long[] values = (long[]) copy.second;
        assertEquals(10, values.length);
        values[0] = 7;
        ((SharedHolder) copy.first).values.put("x", 1);
        assertEquals(0, ((long[]) Defaults.BASE.second)[0]);
        assertTrue(((SharedHolder) Defaults.BASE.first).values.isEmpty());
    }
}
