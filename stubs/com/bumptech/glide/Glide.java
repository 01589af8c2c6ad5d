// Stand-in for Glide's entry point: one per app, holding the request-manager retriever.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.l_2;

public final class Glide {
    private static Glide glide;

    public final Context context;
    /** Gives the request managers that start loads. */
    public final l_2 u;

    private Glide(Context applicationContext) {
        this.context = applicationContext;
        this.u = new l_2(this);
    }

    /** The app's Glide, made on first use (and again for a new application). */
    public static synchronized Glide get(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A different application context makes a new Glide here, while Glide keeps its first
        // instance.
        if (glide == null || glide.context != applicationContext) {
            glide = new Glide(applicationContext);
        }
        return glide;
    }
}
