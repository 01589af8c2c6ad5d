/*
 * Dispatches a click to one of five handlers chosen by the action code fixed at construction, each
 * casting the stored target to the type that case expects. Action 0 opens the store's subscription
 * management page for a ProfileFragment, 1 updates fields of a datepicker-package object, 2 clears
 * a text field, 3 calls u on its target, and any other code toggles whether text is shown as a
 * password. A target of the wrong type for its action makes the cast throw ClassCastException.
 */
package com.calbevia;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.s_2;

import app.dialog.DialogUtils;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 select their own branch; every other value, negative ones included, takes the
     * default branch.
     */
    public final int action;
    public final Object target;

    public DelegatingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The target here is a j_2 whose target field holds the ProfileFragment.
                ProfileFragment profileFragment = (ProfileFragment) ((androidx.core.widget.j_2) target).target;
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    profileFragment.K(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure to start the intent is caught and shown as an error dialog instead
                    // of crashing the click.
                    DialogUtils.showMessageDialog(profileFragment.G(), "Error", "Unable to open subscription management page. Please try again later.", new NoOpClickListener());
                }
                return;
            case 1:
                com.google.android.material.datepicker.v_2 datePicker = (com.google.android.material.datepicker.v_2) target;
                datePicker.W0.setEnabled(datePicker.N().t());
                datePicker.U0.toggle();
                // N0 flips between 1 and 0: a value of 1 becomes 0, and any other value becomes 1.
                datePicker.N0 = datePicker.N0 == 1 ? 0 : 1;
                datePicker.R(datePicker.U0);
                datePicker.Q();
                return;
            case 2:
                com.google.android.material.textfield.c_2 clearTextDelegate = (com.google.android.material.textfield.c_2) target;
                EditText editText = clearTextDelegate.i;
                // With no EditText in field i nothing happens, and q is skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 3:
                ((com.google.android.material.textfield.i) target).u();
                return;
            default:
                // Reached for every action code outside 0 to 3.
                s_2 passwordToggleDelegate = (s_2) target;
                if (passwordToggleDelegate.f != null) {
                    int selectionEnd = passwordToggleDelegate.f.getSelectionEnd();
                    TextView textView = passwordToggleDelegate.f;
                    // Toggle between hidden and visible password text.
                    PasswordTransformationMethod passwordTransformationMethod = null;
                    // A field f that already uses a PasswordTransformationMethod gets null,
                    // revealing the text; otherwise the password method is set, hiding it.
                    if ((textView == null || !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) && passwordToggleDelegate.f != null) {
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    passwordToggleDelegate.f.setTransformationMethod(passwordTransformationMethod);
                    // The selection end is captured before and restored afterwards so the cursor
                    // keeps its place; -1, meaning no selection, is skipped.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.f.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.q();
                    return;
                }
                return;
        }
    }
}
