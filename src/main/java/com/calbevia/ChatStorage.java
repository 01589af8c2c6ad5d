/*
 * Keeps the chat list as one JSON string under the "chats" key of the private "chat_prefs"
 * preferences, converted with a shared Gson instance. Every lookup or update reads and parses the
 * whole list, and updateChat writes the whole list back through saveChats. The active chat id
 * lives under its own key in the same preferences.
 */
package com.calbevia;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevia.model.ChatModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ChatStorage {
    public static final Gson gson = new Gson();

    public static List<ChatModel> loadChats(Context context) {
        String json = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE).getString("chats", null);
        if (json != null) {
            Type type = new TypeToken<List<ChatModel>>() {
            }.getType();
            List<ChatModel> chats = gson.fromJson(json, type);
            // A null parse result becomes an empty list, so callers always get a non-null list.
            return chats == null ? new ArrayList<>() : chats;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first chat whose id equals chatId, or null when none does; each call re-reads
     * and parses every stored chat.
     */
    public static ChatModel findChatById(Context context, String chatId) {
        List<ChatModel> chats = loadChats(context);
        for (ChatModel chat : chats) {
            if (chat.getId().equals(chatId)) {
                return chat;
            }
        }
        return null;
    }

    public static void setActiveChatId(Context context, String chatId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE).edit();
        // A null id removes the key rather than storing a null value.
        if (chatId != null) {
            editor.putString("active_chat_id", chatId);
        } else {
            editor.remove("active_chat_id");
        }
        editor.apply();
    }

    public static void saveChats(Context context, List<ChatModel> chats) {
        SharedPreferences.Editor editor = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("chats", gson.toJson(chats));
        editor.apply();
    }

    /**
     * Only the first chat with the same id is replaced; if none matches, the list is saved
     * unchanged and the chat is not added.
     */
    public static void updateChat(Context context, ChatModel chat) {
        List<ChatModel> chats = loadChats(context);
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).getId().equals(chat.getId())) {
                chats.set(i, chat);
                break;
            }
        }
        saveChats(context, chats);
    }
}
