// Stand-in for the app's backend "chat" function: answers in-process with a markdown reply computed
// from the request, as no language model is at hand.
package com.google.firebase.functions;

import com.google.firebase.functions.FirebaseFunctionsException.Code;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ChatBackend {
    /** The models served: the app's model_options. */
    static final List<String> MODELS = Arrays.asList("GPT-4o mini", "GPT-4o", "GPT-4.1 mini", "GPT-4.1");

    private ChatBackend() {
    }

    /** Answers the request data {"model", "messages": [{"role", "content"}]} as the server would. */
    static Object serve(String name, Object data) throws FirebaseFunctionsException {
        if (!"chat".equals(name)) {
            throw new FirebaseFunctionsException(Code.NOT_FOUND, "No function is named \"" + name + "\".");
        }
        Map<?, ?> request = (Map<?, ?>) data;
        Object model = request.get("model");
        String text = null;
        int userMessages = 0;
        List<?> messages = (List<?>) request.get("messages");
        for (Object item : messages != null ? messages : List.of()) {
            Object content = ((Map<?, ?>) item).get("content");
            if ("user".equals(((Map<?, ?>) item).get("role")) && content != null && !content.toString().isBlank()) {
                text = content.toString().trim();
                userMessages++;
            }
        }
        if (text == null) {
            throw new FirebaseFunctionsException(Code.INVALID_ARGUMENT, "The request holds no user message.");
        }
        if (!MODELS.contains(model)) {
            Map<String, Object> details = new HashMap<>();
            details.put("title", "Update");
            details.put("content", "The model \"" + model + "\" needs the latest version of the app. Please update it.");
            throw new FirebaseFunctionsException(Code.FAILED_PRECONDITION, details);
        }
        StringBuilder reply = new StringBuilder("### ").append(model).append("\n\n");
        for (String line : text.split("\n")) {
            reply.append("> ").append(line).append('\n');
        }
        reply.append("\n- Words: ").append(text.split("\\s+").length)
                .append("\n- Characters: ").append(text.codePointCount(0, text.length()))
                .append("\n- Your messages in this chat: ").append(userMessages).append('\n');
        HashMap<String, Object> response = new HashMap<>();
        response.put("result", reply.toString());
        return response;
    }
}
