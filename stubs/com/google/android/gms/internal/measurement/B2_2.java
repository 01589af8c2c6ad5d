// Stand-in for the measurement library's string helper: builds a name from a prefix and an index.
package com.google.android.gms.internal.measurement;

public final class B2_2 {
    private B2_2() {
    }

    /** For example j(0, "coil#transformation_") gives "coil#transformation_0". */
    public static String j(int index, String prefix) {
        return prefix + index;
    }
}
