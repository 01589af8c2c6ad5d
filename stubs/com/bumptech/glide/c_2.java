// Stand-in for the image loader's context holder: the app Context whose Resources build decoded drawables.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;

public final class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }
}
