package com.google.firebase.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.functions.FirebaseFunctionsException.Code;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasks.CallTask;

@RunWith(RobolectricTestRunner.class)
public class ChatFunctionTest {
    /** As the app calls "chat". */
    static CallTask<Object> call(String function, String model, String... texts) {
        List<Object> messages = new ArrayList<>();
        for (String text : texts) {
            messages.add(Map.of("role", "user", "content", text));
            messages.add(Map.of("role", "assistant", "content", "reply"));
        }
        List<CallTask<Object>> done = new ArrayList<>();
        HashMap<String, Object> data = new HashMap<>(Map.of("model", model, "messages", messages));
        FirebaseFunctions.getInstance().getHttpsCallable(function).call(data).addOnCompleteListener(done::add);
        ShadowLooper.idleMainLooper();
        return done.get(0);
    }

    @Test
    public void replyIsComputedFromModelAndLastMessage() {
        Object data = ((HttpsCallableResult) call("chat", "GPT-4.1", "Hi", "How are you?").getResult()).getData();
        String reply = (String) ((Map<?, ?>) data).get("result");
        assertTrue(reply.startsWith("### GPT-4.1") && reply.contains("> How are you?\n"));
        assertTrue(reply.contains("Words: 3") && reply.contains("Characters: 12") && !reply.contains("> Hi"));
    }

    @Test
    public void failuresCarryCodeAndDetails() {
        FirebaseFunctionsException e = (FirebaseFunctionsException) call("chat", "GPT-4o").getException();
        assertEquals(Code.INVALID_ARGUMENT, e.getCode());
        assertTrue(e.getDetails() instanceof String);
        e = (FirebaseFunctionsException) call("chat", "GPT-9", "Hi").getException();
        assertEquals(Code.FAILED_PRECONDITION, e.getCode());
        assertEquals("Update", ((Map<?, ?>) e.getDetails()).get("title"));
        e = (FirebaseFunctionsException) call("summary", "GPT-4o", "Hi").getException();
        assertEquals(Code.NOT_FOUND, e.getCode());
    }
}
