// Stand-in for AndroidX's RecyclerView.Adapter: item count, row creation and binding, change reports.
package androidx.recyclerview.widget;

public abstract class B_2 {
    /** Reports item changes to the RecyclerView showing this adapter. */
    public final Observable a = new Observable();

    /** Item count. */
    public abstract int a();

    /** Binds the item at position into holder's views. */
    public abstract void d(Z_2 holder, int position);

    /** Creates a row for parent. */
    public abstract Z_2 e(RecyclerView parent);

    /** The whole data set changed. */
    public final void c() {
        if (a.list != null) {
            // The rows are rebound at once here, while AndroidX's RecyclerView rebinds them on its
            // next layout pass.
            a.list.rebind();
        }
    }

    public static final class Observable {
        RecyclerView list;

        /** The item that was at position has been removed. */
        public void c(int position) {
            if (list != null) {
                list.removeRow(position);
            }
        }
    }
}
