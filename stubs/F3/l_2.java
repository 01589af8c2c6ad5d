// Stand-in for BottomSheetDialog's sheet callback: a hidden sheet cancels its dialog.
package F3;

import android.view.View;

public class l_2 {
    /** BottomSheetBehavior's STATE_HIDDEN. */
    public static final int STATE_HIDDEN = 5;

    public final n dialog;

    public l_2(n dialog) {
        this.dialog = dialog;
    }

    public void onStateChanged(View sheet, int newState) {
        if (newState == STATE_HIDDEN) {
            dialog.cancel();
        }
    }
}
