/*
 * Holds a chat row's icon, title and menu button views, which ChatListAdapter assigns right after
 * construction.
 */
package app.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.Z_2;

public final class ChatViewHolder extends Z_2 {
    public ImageView icon;
    public TextView title;
    public ImageButton menuButton;

    public ChatViewHolder(View view) {
        super(view);
    }
}
