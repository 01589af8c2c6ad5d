// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener.
package com.google.android.material.internal;

import android.view.View;

import viewcompat.ViewInsets;

public interface n {
    ViewInsets b(View view, ViewInsets insets, o_2 initialPadding);
}
