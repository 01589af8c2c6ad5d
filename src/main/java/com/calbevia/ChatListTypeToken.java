/*
 * Captures the generic type List<ChatModel> for Gson, which cannot get the element type from a
 * plain class literal.
 */
package com.calbevia;

import com.calbevia.model.ChatModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListTypeToken extends TypeToken<List<ChatModel>> {
    public ChatListTypeToken() {}
}
