/*
 * Compares by value, so two loads with the same night mode and version share one cache entry, and
 * a mode switch gives a different key.
 */
package app.signature;

import app.cache.CacheKey;

/** A cache key for a themed resource: the night-mode bits of uiMode and the app version's key. */
public final class ThemeKey implements CacheKey {
    public final int nightMode;
    public final CacheKey versionKey;

    public ThemeKey(int nightMode, CacheKey versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ThemeKey)) {
            return false;
        }
        ThemeKey key = (ThemeKey) other;
        return nightMode == key.nightMode && versionKey.equals(key.versionKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always hash alike;
        // versionKey must not be null.
        return 31 * versionKey.hashCode() + nightMode;
    }
}
