/*
 * Matches chats by one fixed id: test casts its argument to ChatModel and compares that chat's id
 * with the id stored at construction.
 */
package com.calbevia;

import com.calbevia.model.ChatModel;

import java.util.function.Predicate;

public final class ChatIdPredicate implements Predicate {
    public final String chatId;

    public ChatIdPredicate(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-ChatModel argument throws ClassCastException, and a chat whose id is null throws
        // NullPointerException.
        return ((ChatModel) obj).getId().equals(chatId);
    }
}
