// Stand-in for Coil's interceptor chain: whether the request's placeholder came from the memory cache.
package chain;

public final class ImageSource {
    public final boolean placeholderCached;

    public ImageSource(boolean placeholderCached) {
        this.placeholderCached = placeholderCached;
    }
}
