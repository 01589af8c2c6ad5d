// Stand-in for Coil's Keyer: turns a mapped request value into a memory cache key.
package keyer;

import request.RequestOptions;

public interface Keyer<T> {
    /** Returns the key, or null when this value cannot be keyed. */
    String key(T data, RequestOptions options);
}
