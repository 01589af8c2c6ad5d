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

/**
 * One listener serves three chat-list actions; any action value other than 1 or 2 shows the
 * options popup.
 */
public final class ChatItemClick implements View.OnClickListener {

    // 0: show the options popup, 1: open the chat, 2: delete the chat
    public final int action;
    public final ChatListAdapter adapter;
    public final ChatModel chat;

    public ChatItemClick(ChatListAdapter chatListAdapter, ChatModel chatModel, int i) {
        this.action = i;
        this.adapter = chatListAdapter;
        this.chat = chatModel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                ChatListAdapter chatListAdapter = this.adapter;
                ChatModel chatModel = this.chat;
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                ChatFragment chatFragment = (ChatFragment) chatListAdapter.fragment;
                String id = chatModel.getId();
                // The active id is set in memory and saved before the messages are replaced.
                chatFragment.activeChatId = id;
                ChatStorage.setActiveChatId(chatFragment.f(), id);
                chatFragment.messages.clear();
                // The fragment keeps its own list instance, and only its contents are replaced.
                chatFragment.messages.addAll(chatModel.getMessages());
                // The list is refreshed first, then scrolled to the last message.
                chatFragment.adapter.c();
                chatFragment.binding.chatRecycler.d0(chatFragment.adapter.messages.size() - 1);
                Dialog dialog = chatFragment.dialog;
                // The dialog is closed only when it exists and is showing.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                chatFragment.dialog.dismiss();
                return;
            // Deletion updates storage first, then the dialog list, then the open conversation.
            case 2:
                ChatFragment chatFragment2 = (ChatFragment) this.adapter.fragment;
                Context f2 = chatFragment2.f();
                ChatModel chatModel2 = this.chat;
                String id2 = chatModel2.getId();
                // The whole stored list is loaded, filtered by id and saved again, so an id that
                // is not present leaves it unchanged.
                List<ChatModel> chats = ChatStorage.loadChats(f2);
                chats.removeIf(new ChatIdPredicate(id2));
                ChatStorage.saveChats(f2, chats);
                // The stored active id is read directly and cleared only when it names the deleted
                // chat.
                String string = f2.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE).getString("active_chat_id", null);
                if (string != null && string.equals(id2)) {
                    ChatStorage.setActiveChatId(f2, null);
                }
                ChatListAdapter chatListAdapter2 = chatFragment2.dialogAdapter;
                List list = chatListAdapter2.chats;
                // indexOf relies on ChatModel equals; when the chat is not found, the removal and
                // notify are skipped.
                int indexOf = list.indexOf(chatModel2);
                if (indexOf != -1) {
                    list.remove(indexOf);
                    chatListAdapter2.a.c(indexOf);
                }
                // If the deleted chat is open, its messages are cleared and the active id is reset
                // in memory and in storage.
                if (chatModel2.getId().equals(chatFragment2.activeChatId)) {
                    chatFragment2.messages.clear();
                    chatFragment2.adapter.c();
                    chatFragment2.activeChatId = null;
                    ChatStorage.setActiveChatId(chatFragment2.f(), null);
                    return;
                }
                return;
            default:
                ChatListAdapter chatListAdapter3 = this.adapter;
                ChatModel chatModel3 = this.chat;
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                Context context = chatListAdapter3.context;
                View inflate = LayoutInflater.from(context).inflate(R.layout.chat_options, null);
                // Wrap-content size on both axes; true makes the popup focusable.
                PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is needed for outside touches to dismiss the popup.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // 8dp in pixels, e.g. density 2.5 gives 20.
                popupWindow.setElevation(Math.round(8 * chatListAdapter3.context.getResources().getDisplayMetrics().density));
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Without a window manager the metrics stay zero, so both fallbacks below apply.
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                }
                int i = displayMetrics.widthPixels;
                int i2 = displayMetrics.heightPixels;
                // Measured with UNSPECIFIED specs so the popup size is known before it is placed.
                inflate.measure(0, 0);
                int measuredWidth = inflate.getMeasuredWidth();
                int measuredHeight = inflate.getMeasuredHeight();
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                int i3 = iArr[0];
                int i4 = iArr[1];
                int height = view.getHeight() + i4;
                // A 16dp margin, e.g. density 3 gives 48 px.
                int round = Math.round(16 * chatListAdapter3.context.getResources().getDisplayMetrics().density);
                // The popup shifts right by the margin unless it would pass the screen edge. E.g.
                // width 1080, popup 400, margin 48, x 700: 1148 > 1080, so x becomes 632.
                if (i3 + measuredWidth + round > i) {
                    i3 = (i - measuredWidth) - round;
                } else {
                    i3 += round;
                }
                // Placed below the row, or above it when it would run past the screen bottom.
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, i3, height + measuredHeight + round > i2 ? i4 - measuredHeight : height);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.deleteChabara);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.delete_icon);
                TextView textView = (TextView) inflate.findViewById(R.id.delete_label);
                // Only the delete row gets a listener here.
                linearLayout.setOnClickListener(new ShowDeleteDialogListener(chatListAdapter3, popupWindow, chatModel3));
                return;
        }
    }
}
