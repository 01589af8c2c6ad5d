/*
 * Runs UI work posted by ChatFragment. Action 0 ends the loading state and sets the send button's
 * visibility from the input text. Any other action removes a trailing loading reply from both the
 * shown list and the saved chat.
 */
package com.calbevia;

import android.view.View;

import com.calbevia.model.ChatModel;
import com.calbevia.model.MessageModel;

import java.util.ArrayList;

public final class ChatUiTask implements Runnable {

    public final int action;
    public final ChatFragment fragment;

    public ChatUiTask(ChatFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                ChatFragment f = this.fragment;
                f.loadingView.setVisibility(View.GONE);
                f.refreshContainerVisibility();
                // For example, input of " hi " trims to "hi", so the button shows, while blank
                // input leaves it GONE.
                f.sendButton.setVisibility(f.inputField.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                return;
            default:
                f = this.fragment;
                if (!f.messages.isEmpty()) {
                    ArrayList<MessageModel> listMessages = f.messages;
                    MessageModel lastMsg = listMessages.get(listMessages.size() - 1);
                    // Only a last message that is a loading assistant placeholder is removed. Its
                    // sender string, its role and its loading flag must all match.
                    if (lastMsg.getSentBy().equals("GPT")
                            && lastMsg.getRole().equals("assistant") && lastMsg.isLoading()) {
                        listMessages.remove(listMessages.size() - 1);
                        f.adapter.a.c(f.messages.size());
                        // The saved copy is changed only when a chat is active and can still be
                        // found. Its last message is then removed and the chat is written back.
                        if (f.activeChatId != null) {
                            ChatModel chatToUpdate = ChatStorage.findChatById(f.f(),
                                    f.activeChatId
                            );
                            if (chatToUpdate != null) {
                                // Asegurarse de que también se elimina del modelo de datos persistente
                                chatToUpdate.getMessages().remove(chatToUpdate.getMessages().size() - 1);
                                ChatStorage.updateChat(f.f(), chatToUpdate);
                            }
                        }
                    }
                }
                return;
        }
    }
}
