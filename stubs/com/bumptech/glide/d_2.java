// Stand-in for Glide's tracing helper: tells whether platform tracing is on.
package com.bumptech.glide;

import android.os.Build;
import android.os.Trace;

public final class d_2 {
    private d_2() {
    }

    /** Whether systrace is recording; Trace.isEnabled() is public from API 29, so older platforms say no. */
    public static boolean d0() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
