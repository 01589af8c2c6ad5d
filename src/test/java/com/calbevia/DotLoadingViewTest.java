/*
 * Checks the dot row that DotLoadingView builds in its constructor, with density pinned so dp
 * sizes turn into known pixel counts. It also checks that HapticTouchListener lets a down event
 * pass on to the view.
 */
package com.calbevia;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DotLoadingViewTest {
    /**
     * xhdpi fixes density at 2, so the 6 dp dot width becomes 12 px and the 4 dp gap becomes an 8
     * px right margin.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void fourDotsSixDpWithFourDpGap() {
        DotLoadingView view = new DotLoadingView(RuntimeEnvironment.getApplication(), null);
        assertEquals(4, view.getChildCount());
        for (int i = 0; i < 4; i++) {
            // The cast requires every child to carry margin layout params, otherwise the test
            // fails with ClassCastException.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getChildAt(i).getLayoutParams();
            assertEquals(12, p.width);
            assertEquals(8, p.rightMargin);
        }
    }

    @Test
    public void hapticTouchPassesOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The view is set as the activity's content so it is attached to a window when the touch
        // arrives.
        View view = new View(activity);
        activity.setContentView(view);
        // False means the listener does not consume the event, so the view's own touch handling
        // still runs.
        assertFalse(new HapticTouchListener().onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }
}
