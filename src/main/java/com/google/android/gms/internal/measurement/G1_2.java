/*
 * Bridges the subscription check and the chat request of one send, holding the fragment and the
 * model picked for it. A refusal or an error hides the loading state before showing the paywall or
 * the error dialog. On success, the request's completion goes to a ChatCallbackHandler of kind 5
 * bound to the same fragment.
 */
package com.google.android.gms.internal.measurement;

import app.dialog.DialogUtils;
import app.dispatch.ChatCallbackHandler;

import com.calbevia.ChatFragment;
import com.calbevia.NoOpClickListener;
import com.calbevia.model.MessageModel;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer-info callback of a send. With "plus" active it adds the loading reply and asks the
 * backend's "chat" function for the answer; without it the paywall opens.
 */
public final class G1_2 implements ReceiveCustomerInfoCallback {
    public final ChatFragment fragment;
    public final String model;
    public final String text;
    /** The intervals that MultiTypeHolder.isEntryEnabled reads. */
    public List intervals;

    public G1_2(ChatFragment fragment, String model, String text) {
        this.fragment = fragment;
        this.model = model;
        this.text = text;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        EntitlementInfo plus = customerInfo.getEntitlements().get("plus");
        // A missing entitlement is treated the same as an inactive one.
        if (plus == null || !plus.isActive()) {
            fragment.hideLoading();
            fragment.paywallLauncher.launch();
            return;
        }
        // The placeholder is added before the history is read, which is why the loop below has to
        // skip loading entries.
        fragment.addMessage("", "GPT", "assistant", true);
        // The request carries the whole conversation, without the loading placeholders.
        List<Map<String, Object>> history = new ArrayList<>();
        for (MessageModel message : fragment.messages) {
            if (!message.isLoading()) {
                Map<String, Object> entry = new HashMap<>();
                // Each entry holds only role and content, and entries keep the order of
                // fragment.messages.
                entry.put("role", message.getRole());
                entry.put("content", message.getMessage());
                history.add(entry);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("model", model);
        data.put("messages", history);
        // The handler gets the completion whether the call succeeds or fails; nothing here waits
        // for the result.
        fragment.functions.getHttpsCallable("chat").call(data)
                .addOnCompleteListener(new ChatCallbackHandler(5, fragment));
    }

    @Override
    public void onError(PurchasesError error) {
        fragment.hideLoading();
        DialogUtils.showMessageDialog(fragment.f(), "Error", error.getMessage(), new NoOpClickListener());
    }
}
