// Stand-in for Material's PasswordToggleEndIconDelegate: the end icon that shows or hides the password.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class s_2 {
    public EditText f;
    private final Checkable endIcon;

    public s_2(EditText f, Checkable endIcon) {
        this.f = f;
        this.endIcon = endIcon;
    }

    /** Checks the icon while the password is shown. */
    public void q() {
        endIcon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
