// Stand-in for Material's DropdownMenuEndIconDelegate: the end icon that opens and closes the field's menu.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class i {
    private final AutoCompleteTextView field;

    public i(AutoCompleteTextView field) {
        this.field = field;
    }

    /** Closes the dropdown when it shows, else focuses the field and opens it. */
    public void u() {
        // Toggles by popup state only; Material's delegate also flips the icon's checked state.
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
