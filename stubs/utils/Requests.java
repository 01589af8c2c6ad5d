// Stand-in for Coil's request utilities: whether a request accepts an image of inexact size.
package utils;

import request.ImageRequest;

public final class Requests {
    private Requests() {
    }

    public static boolean allowInexactSize(ImageRequest request) {
        // Reads one flag, while Coil also weighs the request's precision, target and size
        // resolver.
        return !request.exactSize;
    }
}
