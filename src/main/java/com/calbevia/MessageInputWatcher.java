/*
 * After every edit, sets the fragment's send button from whether the trimmed text is empty, then
 * has the fragment recompute its container's visibility.
 */
package com.calbevia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The message input's watcher: send shows only while the text is not blank.
 */
public final class MessageInputWatcher implements TextWatcher {
    public final ChatFragment fragment;

    public MessageInputWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of trim, whitespace-only text such as three spaces counts as blank and hides
        // send.
        fragment.sendButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        fragment.refreshContainerVisibility();
    }
}
