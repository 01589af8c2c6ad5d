/*
 * Wraps another click listener for an AlertDialog button: a click gives keyboard-tap haptic
 * feedback, runs the wrapped listener, then dismisses the dialog.
 */
package com.calbevia;

import android.app.AlertDialog;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int variant;
    public final View.OnClickListener listener;
    public final AlertDialog dialog;

    public DialogDismissClickListener(View.OnClickListener onClickListener, AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.listener = onClickListener;
        this.dialog = alertDialog;
    }

    // Every variant forwards the click and then closes the dialog.
    @Override
    public final void onClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        // The wrapped listener runs while the dialog is still showing; if it throws, dismiss is
        // never reached.
        this.listener.onClick(view);
        this.dialog.dismiss();
    }
}
