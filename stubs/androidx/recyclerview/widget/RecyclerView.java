// Stand-in for AndroidX's RecyclerView: a vertical, scrollable list with one bound row view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows are this view's children, in adapter order, and are stacked at their natural height;
 * the list scrolls over them.
 */
public class RecyclerView extends LinearLayout {
    /**
     * One holder is kept for every item and none is recycled, while AndroidX creates only enough
     * rows to fill the screen.
     */
    private final List<Z_2> holders = new ArrayList<>();
    private B_2 adapter;
    private int pendingPosition = -1;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(B_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.list = null;
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        adapter.a.list = this;
        rebind();
    }

    /** Rows are always laid out vertically, the only orientation the app asks for. */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    /** Scrolls so the row at position shows; the item count means the end of the list. */
    public void d0(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPending();
        }
    }

    public void g(i decoration) {
        // A second call replaces the divider here, while AndroidX's decorations add up.
        setDividerDrawable(decoration.divider);
        // Dividers go only between rows, while AndroidX's DividerItemDecoration also draws one
        // after the last item.
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    /** Data set changed: one row per item, each bound again, reusing the rows there are. */
    void rebind() {
        int count = adapter.a();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                Z_2 holder = adapter.e(this);
                holders.add(holder);
                addView(holder.a);
            }
            adapter.d(holders.get(position), position);
        }
    }

    /** The item at position was removed: its row goes, the others keep their bound views. */
    void removeRow(int position) {
        // The row goes at once with no animation, while AndroidX animates removals by default.
        holders.remove(position);
        removeViewAt(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are measured without a height limit, then the list takes the height it is given.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0) {
            scrollToPending();
        } else {
            scrollTo(0, clamp(getScrollY()));
        }
    }

    private void scrollToPending() {
        int count = getChildCount();
        int y = getScrollY();
        if (count > 0) {
            View row = getChildAt(Math.min(pendingPosition, count - 1));
            if (row.getBottom() > y + getHeight()) {
                y = row.getBottom() - getHeight();
            }
            if (row.getTop() < y) {
                y = row.getTop();
            }
        }
        pendingPosition = -1;
        scrollTo(0, clamp(y));
    }

    private int clamp(int y) {
        int count = getChildCount();
        int content = count == 0 ? 0 : getChildAt(count - 1).getBottom() + getPaddingBottom();
        return Math.max(0, Math.min(y, content - getHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The list only follows the finger, with no fling after release as in RecyclerView.
            scrollTo(0, clamp(getScrollY() + (int) (lastY - event.getY())));
            lastY = event.getY();
        }
        return true;
    }
}
