/*
 * Copies or shares the text of an assistant message. It reads the holder's gptText at click time,
 * so it uses whatever that row shows at that moment. Action 0 copies, and any other value shares.
 */
package app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;

public final class MessageActionListener implements View.OnClickListener {
    public final int action;
    public final MessageListAdapter adapter;
    public final MessageViewHolder holder;

    public MessageActionListener(MessageListAdapter adapter, MessageViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied text", holder.gptText.getText().toString()));
                return;
            default:
                // Sharing sends a plain-text ACTION_SEND through a chooser, which is started from
                // the adapter's context.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, holder.gptText.getText().toString());
                adapter.context.startActivity(Intent.createChooser(intent, "Share via"));
                return;
        }
    }
}
