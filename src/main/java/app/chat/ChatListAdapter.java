/*
 * Adapter for the list of saved chats. Each row shows the chat's title and a tinted marker icon,
 * and it gets two ChatItemClick listeners: the menu button opens the options popup, and the
 * holder's a view opens the chat. The context, fragment and chats fields are set from outside and
 * must be set before binding.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Z_2;

import com.calbevia.R;
import com.calbevia.model.ChatModel;

import java.util.List;

public final class ChatListAdapter extends B_2 {
    public Context context;
    public ChatCallback fragment;
    /**
     * Holds ChatModel entries; the delete path removes items from this list directly.
     */
    public List chats;

    @Override
    public final int a() {
        return this.chats.size();
    }

    @Override
    public final void d(Z_2 holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        ChatModel chatModel = (ChatModel) this.chats.get(position);
        chatViewHolder.title.setText(chatModel.getTitle());
        ImageView imageView = chatViewHolder.icon;
        imageView.setImageResource(R.drawable.marker);
        imageView.setColorFilter(this.context.getResources().getColor(R.color.textSecondary));
        // New listeners are created on every bind because each one holds the chat it acts on, and
        // a recycled holder must not keep acting on the chat it showed before.
        chatViewHolder.menuButton.setOnClickListener(new ChatItemClick(this, chatModel, 0));
        chatViewHolder.a.setOnClickListener(new ChatItemClick(this, chatModel, 1));
    }

    @Override
    public final Z_2 e(RecyclerView recyclerView) {
        // The parent is given only for layout parameters (attachToRoot is false), because the list
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.chat_list_item_view3, recyclerView, false);
        ChatViewHolder chatViewHolder = new ChatViewHolder(view);
        chatViewHolder.icon = view.findViewById(R.id.iconMarker);
        chatViewHolder.title = view.findViewById(R.id.chat_title);
        chatViewHolder.menuButton = view.findViewById(R.id.btnMenu);
        return chatViewHolder;
    }
}
