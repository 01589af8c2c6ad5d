// Stand-in for Material's ViewUtils.RelativePadding: start, top, end and bottom padding.
package com.google.android.material.internal;

public class o_2 {
    public int a, b, c, d;
}
