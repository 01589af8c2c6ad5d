// Stand-in for Firebase measurement's number helpers: a rule value as an int.
package com.google.android.gms.internal.measurement;

public class I1_2 {
    /** Drops the fraction; NaN and infinities become 0. */
    public static int k(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0 : (int) value;
    }
}
