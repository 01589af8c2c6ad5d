// Stand-in for Material's BottomSheetDialog: a dialog whose content sits at the bottom of the screen, full width.
package F3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** The app sets the public fields right after construction; they take effect when the dialog is created. */
public class n extends Dialog {
    /** Cancelable (back key). */
    public boolean z;
    /** Cancelled by a touch outside the sheet. */
    public boolean A;
    /** Resize the window with the soft keyboard. */
    public boolean D;
    /** The sheet's callback. */
    public l_2 F;

    public n(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The window delegate. */
    public Delegate d() {
        return new Delegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(z);
        setCanceledOnTouchOutside(A);
        Window window = getWindow();
        // Unlike Material's BottomSheetDialog, no sheet behavior drags the content here or ever
        // calls F; the window only sits at the bottom, full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (D) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public final class Delegate {
        public boolean e(int featureId) {
            return requestWindowFeature(featureId);
        }
    }
}
