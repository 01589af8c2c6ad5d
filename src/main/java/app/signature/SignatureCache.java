/*
 * Holds one static concurrent map that threads share without locking; as a ConcurrentHashMap it
 * rejects null names and null keys.
 */
package app.signature;

import app.cache.CacheKey;

import java.util.concurrent.ConcurrentHashMap;

/** Version keys by package name, made once per process and shared by every load. */
public final class SignatureCache {
    public static final ConcurrentHashMap<String, CacheKey> cache = new ConcurrentHashMap<>();

    private SignatureCache() {
    }
}
