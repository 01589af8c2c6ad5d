/*
 * Two keys built from equal version strings are equal and hash alike, so one version always maps
 * to one cache entry.
 */
package app.signature;

import app.cache.CacheKey;

/** A cache key for one version of the app, so a new version loads its resources afresh. */
public final class VersionKey implements CacheKey {
    public final String version;

    public VersionKey(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        // version must be non-null, since both equals and hashCode call its methods.
        return other instanceof VersionKey && version.equals(((VersionKey) other).version);
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }
}
