// Stand-in for Material's ClearTextEndIconDelegate: the end icon that clears the field, shown while it has text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/**
 * Shows the icon whenever the field has text and ignores focus, unlike Material, which also needs
 * the field or icon to be focused.
 */
public class c_2 {
    public EditText i;
    private final View endIcon;

    public c_2(EditText i, View endIcon) {
        this.i = i;
        this.endIcon = endIcon;
    }

    /** Shows the clear icon only while the field has text. */
    public void q() {
        endIcon.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
