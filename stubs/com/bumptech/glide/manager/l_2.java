// Stand-in for Glide's RequestManagerRetriever: gives request managers for a context or a fragment.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads run at once, so no manager has requests to pause with a lifecycle: each call gives a new one. */
public final class l_2 {
    private final Glide glide;
    /** Managers for a fragment, given its lifecycle and child fragment manager. */
    public final LifecycleRetriever g = new LifecycleRetriever();

    public l_2(Glide glide) {
        this.glide = glide;
    }

    public RequestManager b(Context context) {
        return new RequestManager(glide, context);
    }

    public static final class LifecycleRetriever {
        public RequestManager a(Context context, Glide glide, Object lifecycle, Object childFragmentManager,
                boolean visible) {
            // Lifecycle and visibility are ignored, so loads never pause or clear with the
            // fragment as they do in Glide.
            return new RequestManager(glide, context);
        }
    }
}
