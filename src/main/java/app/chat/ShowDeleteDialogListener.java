/*
 * Handles the delete row in a chat's options popup. It closes the popup, then asks for
 * confirmation through DialogUtils, passing a ChatItemClick with action 2 and a NoOpClickListener
 * in the same order as the "Yes" and "No" labels. The deletion itself only runs if the dialog
 * calls that ChatItemClick.
 */
package app.chat;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupWindow;

import app.dialog.DialogUtils;

import com.calbevia.NoOpClickListener;
import com.calbevia.model.ChatModel;

public final class ShowDeleteDialogListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final PopupWindow popup;
    public final ChatModel chat;

    public ShowDeleteDialogListener(ChatListAdapter adapter, PopupWindow popup, ChatModel chat) {
        this.adapter = adapter;
        this.popup = popup;
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        ChatListAdapter chatListAdapter = this.adapter;
        ChatModel chatModel = this.chat;
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        this.popup.dismiss();
        DialogUtils.showConfirmDialog(chatListAdapter.context, "Delete Chat", "Are you sure you want to delete this Chat?", "Yes", "No", new ChatItemClick(chatListAdapter, chatModel, 2), new NoOpClickListener());
    }
}
