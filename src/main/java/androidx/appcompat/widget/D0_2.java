package androidx.appcompat.widget;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;

import com.calbevia.ChatFragment;

/**
 * The model spinner's listener (kind 2): a haptic tap on each pick. The chosen model is read from
 * the spinner when a message is sent.
 */
public final class D0_2 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final ChatFragment fragment;

    public D0_2(int kind, ChatFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
