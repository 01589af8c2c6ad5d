/*
 * Holds the chat screen's views in final fields that are set once in the constructor. It inflates
 * and looks up nothing itself, so the caller must pass every view.
 */
package chatbinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of fragment_chat that ChatFragment binds.
 */
public final class FragmentChatBinding {
    public final ConstraintLayout root;
    public final ImageButton sendButton;
    public final Toolbar toolbar;
    public final EditText messageInput;
    public final ShapeableImageView profileImage;
    public final RecyclerView chatRecycler;
    public final FrameLayout inputContainer;

    /**
     * Every parameter has a different view type, and none is a subtype of another, so the compiler
     * rejects swapped arguments.
     */
    public FragmentChatBinding(ConstraintLayout root, ImageButton sendButton, Toolbar toolbar, EditText messageInput,
            ShapeableImageView profileImage, RecyclerView chatRecycler, FrameLayout inputContainer) {
        this.root = root;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
        this.messageInput = messageInput;
        this.profileImage = profileImage;
        this.chatRecycler = chatRecycler;
        this.inputContainer = inputContainer;
    }
}
