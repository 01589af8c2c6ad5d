/*
 * Mutable chat record with an id, title, timestamp and message list, exposed through unchecked
 * getters and setters. ChatStorage saves and loads lists of these as JSON through Gson and matches
 * chats by getId.
 */
package com.calbevia.model;

import java.io.Serializable;
import java.util.List;

public class ChatModel implements Serializable {
    /**
     * ChatStorage and ChatIdPredicate call getId().equals, so a chat with a null id throws there.
     */
    private String id;
    private List<MessageModel> messages;
    private long timestamp;
    private String title;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changing it changes this chat.
     */
    public List<MessageModel> getMessages() {
        return messages;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessages(List<MessageModel> messages) {
        this.messages = messages;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
