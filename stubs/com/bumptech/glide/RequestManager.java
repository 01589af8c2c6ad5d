// Stand-in for Glide's RequestManager: the Glide and context that its request builders load with.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Glide q;
    public final Context r;

    public RequestManager(Glide glide, Context context) {
        this.q = glide;
        this.r = context;
    }
}
