/*
 * Holds every view of one message row, including both the user and assistant bubbles, because
 * MessageListAdapter switches their visibility per message instead of using separate row layouts.
 */
package app.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.Z_2;

import com.calbevia.DotLoadingView;

public final class MessageViewHolder extends Z_2 {
    public LinearLayout userBubble;
    public LinearLayout gptBubble;
    public TextView userText;
    public TextView gptText;
    public ImageView avatar;
    public View avatarFrame;
    public ImageButton copyButton;
    public ImageButton shareButton;
    public DotLoadingView loadingView;

    public MessageViewHolder(View view) {
        super(view);
    }
}
