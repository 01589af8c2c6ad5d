/*
 * Collects image-load options in mutable public fields. Each setter stores its value and returns
 * the same object, so calls can be chained and a later call overwrites an earlier one.
 */
package app.request;

import android.content.res.Resources;

import app.cache.CacheKey;

/** The options of an image load: crop, theme for resources, and a signature for its cache key. */
public abstract class RequestOptionsBase {
    public boolean centerCrop;
    public Resources.Theme theme;
    public CacheKey signature;

    /** Scales the image to fill the target and crops what overflows, keeping the center. */
    public RequestOptionsBase h() {
        // Only ever set to true here; nothing in this class turns cropping back off.
        centerCrop = true;
        return this;
    }

    /** The theme that resource drawables are loaded with. */
    public RequestOptionsBase theme(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    /** Tells versions of the same image apart in a cache key. */
    public RequestOptionsBase signature(CacheKey signature) {
        this.signature = signature;
        return this;
    }
}
