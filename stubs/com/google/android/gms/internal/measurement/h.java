// Stand-in for Firebase measurement's number value: what a rule returns.
package com.google.android.gms.internal.measurement;

public class h {
    public final double q;

    public h(double value) {
        q = value;
    }
}
