// Stand-in for Material's DateFormatTextWatcher: the text field of the date picker's text-input mode.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public class i {
    /** The layout that shows the error for a date that does not parse. */
    public final TextInputLayout q;
    /** The format the typed date must follow. */
    public final DateFormat s;
    private final Runnable onInvalidDate;

    public i(TextInputLayout q, DateFormat s, Runnable onInvalidDate) {
        this.q = q;
        this.s = s;
        this.onInvalidDate = onInvalidDate;
    }

    /** Called once the error for an invalid date shows: tells the owner. */
    public void a() {
        onInvalidDate.run();
    }
}
