// Stand-in for AppCompat's Toolbar: a horizontal bar holding the views declared in it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
