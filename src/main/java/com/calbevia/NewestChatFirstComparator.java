/*
 * Sorts chats newest first by swapping the arguments to Long.compare: for timestamps 5 and 9 it
 * returns 1, so 9 comes first.
 */
package com.calbevia;

import com.calbevia.model.ChatModel;

import java.util.Comparator;

/**
 * The chat-list order: newest timestamp first.
 */
public final class NewestChatFirstComparator implements Comparator<ChatModel> {
    @Override
    public int compare(ChatModel a, ChatModel b) {
        return Long.compare(b.getTimestamp(), a.getTimestamp());
    }
}
