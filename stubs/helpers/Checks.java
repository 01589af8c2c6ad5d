// Stand-in for small library checks: whether a cache policy allows reading, and a null check.
package helpers;

import request.ImageRequest;

public final class Checks {
    private Checks() {
    }

    public static boolean isEnabled(ImageRequest.CachePolicy policy) {
        return policy == ImageRequest.CachePolicy.ENABLED;
    }

    /** Returns the entry, or throws NullPointerException when it is null. */
    public static Object requireEntry(Object entry) {
        if (entry == null) {
            throw new NullPointerException();
        }
        return entry;
    }
}
