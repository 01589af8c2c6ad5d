// Stand-in for Material's BottomNavigationView: a row of items from the app:menu resource, one selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/** Each item shows as a TextView (icon above title) whose id is the item's id; clicking it selects it. */
public class BottomNavigationView extends LinearLayout {

    public interface OnItemSelectedListener {
        /** Returns true to show item as selected. */
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnItemSelectedListener listener;
    private int selectedId = View.NO_ID;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuAttr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
        int menuRes = a.getResourceId(0, 0);
        a.recycle();
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            // Any number of items is allowed here, while Material's BottomNavigationView throws
            // when there are more than five.
            new MenuInflater(context).inflate(menuRes, menu);
        }
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            TextView view = new TextView(context);
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> setSelectedItemId(v.getId()));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // As on the real view, the first item starts selected.
        if (menu.size() > 0) {
            markSelected(menu.getItem(0).getItemId());
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedId;
    }

    /** Tells the listener; the item becomes the selected one unless the listener returns false. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null && (listener == null || listener.onNavigationItemSelected(item))) {
            markSelected(itemId);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("selectedItemId", selectedId);
        return state;
    }

    /** Selects the saved item again without telling the listener. */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        markSelected(bundle.getInt("selectedItemId"));
    }

    private void markSelected(int itemId) {
        selectedId = itemId;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            boolean selected = view.getId() == itemId;
            view.setSelected(selected);
            // Unselected items are only dimmed, while Material tints the icon and label with its
            // item color lists.
            view.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
