package app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Action 0 copies the reply text to the clipboard; any other value shares it.
 */
public final class MessageActionListener implements View.OnClickListener {
    public final int action;
    public final MessageListAdapter adapter;
    public final MessageViewHolder holder;

    public MessageActionListener(MessageListAdapter messageListAdapter, MessageViewHolder messageViewHolder, int i) {
        this.action = i;
        this.adapter = messageListAdapter;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MessageListAdapter messageListAdapter = this.adapter;
                // The text is read from the holder at click time, so a recycled holder gives its
                // current message.
                MessageViewHolder messageViewHolder = this.holder;
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                ((ClipboardManager) messageListAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied text", messageViewHolder.gptText.getText().toString()));
                return;
            default:
                MessageListAdapter messageListAdapter2 = this.adapter;
                MessageViewHolder messageViewHolder2 = this.holder;
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, messageViewHolder2.gptText.getText().toString());
                // The chooser asks for a target each time instead of going straight to a default
                // app.
                messageListAdapter2.context.startActivity(Intent.createChooser(intent, "Share via"));
                return;
        }
    }
}
