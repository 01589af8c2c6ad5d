/*
 * Handles the clicks on a chat list row, and which of three actions runs is fixed by the action
 * value given at construction. One action loads a chat into the fragment's message list, one
 * deletes a chat, and the remaining case shows an options popup beside the row. The popup's delete
 * row is wired to ShowDeleteDialogListener, which builds a new ChatItemClick with action 2 as its
 * confirm handler, so in the shown code deletion is reached through the popup and a confirmation.
 * Opening and deleting both cast the adapter's fragment to ChatFragment and keep its activeChatId,
 * the id saved through ChatStorage and its message list in step.
 */
package app.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.calbevia.ChatFragment;
import com.calbevia.ChatIdPredicate;
import com.calbevia.ChatStorage;
import com.calbevia.R;
import com.calbevia.model.ChatModel;

import java.util.List;

public final class ChatItemClick implements View.OnClickListener {

    // 0: show the options popup, 1: open the chat, 2: delete the chat
    public final int action;
    public final ChatListAdapter adapter;
    public final ChatModel chat;

    public ChatItemClick(ChatListAdapter adapter, ChatModel chat, int action) {
        this.action = action;
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1: {
                ChatListAdapter chatListAdapter = this.adapter;
                ChatModel chatModel = this.chat;
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                // The cast requires the adapter's fragment to be a ChatFragment; any other
                // ChatCallback throws ClassCastException here.
                ChatFragment chatFragment = (ChatFragment) chatListAdapter.fragment;
                String id = chatModel.getId();
                // The chosen id is kept both in the fragment field and through ChatStorage, and
                // the delete branch reads both of these back.
                chatFragment.activeChatId = id;
                ChatStorage.setActiveChatId(chatFragment.f(), id);
                // The fragment's list is cleared and refilled in place rather than replaced, so
                // anything holding that same list object sees the chosen chat's messages.
                chatFragment.messages.clear();
                chatFragment.messages.addAll(chatModel.getMessages());
                // The list is refreshed first, then scrolled to the last message.
                chatFragment.adapter.c();
                chatFragment.binding.chatRecycler.d0(chatFragment.adapter.messages.size() - 1);
                // The fragment's dialog is closed after the chat is loaded, but only when it
                // exists and is currently showing.
                Dialog dialog = chatFragment.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                chatFragment.dialog.dismiss();
                return;
            }
            case 2: {
                ChatFragment chatFragment = (ChatFragment) this.adapter.fragment;
                Context context = chatFragment.f();
                String id = chat.getId();
                // Deletion rewrites the whole stored list: all chats are loaded, the entries
                // ChatIdPredicate accepts for this id are removed, and the rest are saved back.
                List<ChatModel> chats = ChatStorage.loadChats(context);
                chats.removeIf(new ChatIdPredicate(id));
                ChatStorage.saveChats(context, chats);
                // This compares against the id stored in the "chat_prefs" preferences, not the
                // fragment's in-memory id, which is checked separately further down.
                String activeId = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE).getString("active_chat_id", null);
                if (activeId != null && activeId.equals(id)) {
                    ChatStorage.setActiveChatId(context, null);
                }
                ChatListAdapter dialogAdapter = chatFragment.dialogAdapter;
                List list = dialogAdapter.chats;
                // indexOf depends on how ChatModel compares; when the chat is not found (-1), the
                // dialog's list and adapter are left untouched.
                int index = list.indexOf(chat);
                if (index != -1) {
                    list.remove(index);
                    dialogAdapter.a.c(index);
                }
                // If the deleted chat is the one currently open, the visible messages are emptied
                // and the active id is cleared in memory and in storage.
                if (chat.getId().equals(chatFragment.activeChatId)) {
                    chatFragment.messages.clear();
                    chatFragment.adapter.c();
                    chatFragment.activeChatId = null;
                    ChatStorage.setActiveChatId(chatFragment.f(), null);
                    return;
                }
                return;
            }
            // Any action value other than 1 or 2 ends up here and shows the options popup.
            default: {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                Context context = adapter.context;
                View popupView = LayoutInflater.from(context).inflate(R.layout.chat_options, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is needed for outside touches to dismiss the popup.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // The elevation is 8 dp converted to pixels; at a density of 2.625 that gives
                // round(21.0) = 21 px.
                popupWindow.setElevation(Math.round(8 * adapter.context.getResources().getDisplayMetrics().density));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                }
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                // A measure spec of 0 is UNSPECIFIED with size 0, so the popup content measures at
                // its natural size before it has ever been shown.
                popupView.measure(0, 0);
                int measuredWidth = popupView.getMeasuredWidth();
                int measuredHeight = popupView.getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                int belowY = view.getHeight() + y;
                // The margin is 16 dp in pixels; at a density of 2.625 that is 42 px, and it is
                // used both for horizontal placement and for the bottom-edge test.
                int margin = Math.round(16 * adapter.context.getResources().getDisplayMetrics().density);
                // Horizontal example with a 1080 px screen, a 400 px popup and a 42 px margin: a
                // row at x 700 gives 1142 > 1080, so x becomes 1080 - 400 - 42 = 638. A row at x
                // 100 fits, so x becomes 142.
                if (x + measuredWidth + margin > screenWidth) {
                    x = (screenWidth - measuredWidth) - margin;
                } else {
                    x += margin;
                }
                // The popup goes below the row unless it would cross the bottom margin, in which
                // case it is placed so that its bottom meets the row's top. For example, with y
                // 1800, row height 150, popup height 300 and screen height 2200: 1950 + 300 + 42 =
                // 2292 > 2200, so the popup is shown at y 1500.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, belowY + measuredHeight + margin > screenHeight ? y - measuredHeight : belowY);
                LinearLayout deleteRow = popupView.findViewById(R.id.deleteChabara);
                ImageView deleteIcon = popupView.findViewById(R.id.delete_icon);
                TextView deleteLabel = popupView.findViewById(R.id.delete_label);
                // The popup itself is handed to the listener so that it can be dismissed before
                // the confirmation dialog appears.
                deleteRow.setOnClickListener(new ShowDeleteDialogListener(adapter, popupWindow, chat));
                return;
            }
        }
    }
}
