/*
 * Gives a virtual-key haptic pulse when a touch first goes down, even if the view turns haptics
 * off, and returns false so the view still handles the touch as usual.
 */
package com.calbevia;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

public final class HapticTouchListener implements View.OnTouchListener {


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING );
        }
        return false;
    }
}
