package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calbevia.ChatFragment;

/**
 * The message input's watcher (kind 1): send shows only while the text is not blank.
 */
public final class W0_2 implements TextWatcher {
    public final int kind;
    public final ChatFragment fragment;

    public W0_2(int kind, ChatFragment fragment) {
        this.kind = kind;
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
        fragment.sendButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        fragment.refreshContainerVisibility();
    }
}
