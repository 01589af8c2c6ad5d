// Stand-in for AndroidX's RecyclerView.ViewHolder: one row view of a list.
package androidx.recyclerview.widget;

import android.view.View;

public class Z_2 {
    public final View a;

    public Z_2(View view) {
        // A null view is kept here, while AndroidX's ViewHolder throws IllegalArgumentException
        // for it.
        this.a = view;
    }
}
