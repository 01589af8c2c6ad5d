/*
 * Spinner adapter that takes its labels from its own items array rather than the objects given to
 * the superclass. It has separate layouts for the closed view (spinner_item_text2) and the
 * drop-down rows (spinner_item_text). The context and items fields are not set by the constructor,
 * so they must be assigned before the spinner asks for views. The item count comes from the
 * objects passed to super, so items needs at least that many entries.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevia.R;

public final class TextArrayAdapter extends ArrayAdapter {

    public Context context;
    public String[] items;

    public TextArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        // A passed-in view is reused as is, and a new row is inflated only when none is given.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.spinner_item_text, parent, false);
        }
        ((TextView) view.findViewById(R.id.spinner_text)).setText(this.items[position]);
        return view;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.spinner_item_text2, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.spinner_text2);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgModel);
        textView.setText(this.items[position]);
        return view;
    }
}
