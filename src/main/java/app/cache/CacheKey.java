package app.cache;

/** Identifies a loaded image for a cache; implementations compare by value. */
public interface CacheKey {
}
