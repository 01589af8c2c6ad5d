/*
 * Only gives haptic feedback when a model is picked; it stores nothing, and onNothingSelected does
 * nothing.
 */
package com.calbevia;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;

/**
 * The model spinner's listener: a haptic tap on each pick. The chosen model is read from
 * the spinner when a message is sent.
 */
public final class ModelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChatFragment fragment;

    public ModelSelectedListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // FLAG_IGNORE_VIEW_SETTING plays the tap even when the spinner's own haptic setting is
        // off, and the spinner also calls this for selections made in code.
        parent.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
