// Stand-in for Material's MaterialDatePicker: a date dialog that switches between calendar and text input.
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.CheckedTextView;

public class v_2 {
    /** Input modes: 0 calendar, 1 text. */
    public int N0;
    /** The confirm button, enabled once a date is selected. */
    public View W0;
    /** The mode toggle; checked in text mode. */
    public CheckedTextView U0;
    private final View calendar;
    private final View textInput;
    private final Selection selection = new Selection();

    public v_2(int mode, View confirm, CheckedTextView toggle, View calendar, View textInput) {
        N0 = mode;
        W0 = confirm;
        U0 = toggle;
        this.calendar = calendar;
        this.textInput = textInput;
    }

    public Selection N() {
        return selection;
    }

    /** Describes what the toggle switches to from the current mode. */
    public void R(View toggle) {
        toggle.setContentDescription(N0 == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    /** Shows the content of the current mode. */
    public void Q() {
        calendar.setVisibility(N0 == 1 ? View.GONE : View.VISIBLE);
        textInput.setVisibility(N0 == 1 ? View.VISIBLE : View.GONE);
    }

    /** The picked day, as UTC milliseconds, or null. */
    public static class Selection {
        public Long day;

        /** Whether a day is selected. */
        public boolean t() {
            return day != null;
        }
    }
}
