/*
 * Runs the chat screen: it builds the view tree, restores the active conversation, and keeps an
 * in-memory message list in step with the chats saved through ChatStorage. s inflates the layout,
 * checks each required child in a fixed order, and then wires up the message list, input watcher,
 * send and action buttons, profile image and model spinner. ChatActionListener, ChatUiTask and the
 * other listeners work by reaching back into its public fields. addMessage adds to the list and
 * either updates the active saved chat or starts a new one, while hideLoading and
 * removeLoadingMessage post their UI changes through d().runOnUiThread.
 */
package com.calbevia;

import F3.n;

import F5.l_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.K_2;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatCallback;
import app.chat.ChatListAdapter;
import app.chat.MessageListAdapter;
import app.chat.TextArrayAdapter;

import app.util.Preconditions;

import chatbinding.FragmentChatBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.calbevia.model.ChatModel;
import com.calbevia.model.MessageModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.functions.FirebaseFunctions;
import com.revenuecat.purchases.ui.revenuecatui.ExperimentalPreviewRevenueCatUIPurchasesAPI;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@ExperimentalPreviewRevenueCatUIPurchasesAPI
public class ChatFragment extends v_2 implements PaywallResultHandler, ChatCallback {
    public FragmentChatBinding binding;
    public MessageListAdapter adapter;
    /**
     * This list is passed to MessageListAdapter when the adapter is created. addMessage,
     * ChatUiTask and the reset action all change it in place rather than replacing it.
     */
    public ArrayList<MessageModel> messages;
    public FirebaseFunctions functions;
    public Spinner modelSpinner;
    public String draft = "";
    /**
     * The id of the saved chat that new messages are added to. While it is null, the next message
     * that is not a loading placeholder creates a new saved chat and sets this id.
     */
    public String activeChatId = null;
    public EditText inputField;
    public ImageButton sendButton;
    public n dialog;
    public ChatListAdapter dialogAdapter;
    /**
     * Set each time ChatActionListener code 1 opens the menu, and read to toggle it, to close it
     * after an option is picked, and in u.
     */
    public PopupWindow popupWindow;
    public boolean autoScroll = true;
    public PaywallActivityLauncher paywallLauncher;
    public DotLoadingView loadingView;

    @Override
    public void r(Bundle savedInstanceState) {
        super.r(savedInstanceState);
        // The paywall launcher is created in r, with this fragment acting as both its host and its
        // result handler.
        paywallLauncher = new PaywallActivityLauncher(this, this);
    }

    @Override
    public void onActivityResult(@NonNull PaywallResult paywallResult) {

    }

    @Override
    public View s(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, and the root is returned at the end of s.
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        // Bind the views, failing on the first one that is missing
        int missingId = R.id.bottom_bar;
        if (l_2.v(root, R.id.bottom_bar) != null) {
            missingId = R.id.send_button;
            ImageButton button = (ImageButton) l_2.v(root, R.id.send_button);
            if (button != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) l_2.v(root, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.typing_indicator;
                    if (l_2.v(root, R.id.typing_indicator) != null) {
                        missingId = R.id.message_input;
                        EditText text = (EditText) l_2.v(root, R.id.message_input);
                        if (text != null) {
                            if (l_2.v(root, R.id.action_button) != null) {
                                missingId = R.id.profile_image;
                                ShapeableImageView image = (ShapeableImageView) l_2.v(root, R.id.profile_image);
                                if (image != null) {
                                    missingId = R.id.chat_recycler;
                                    RecyclerView recycler = (RecyclerView) l_2.v(root, R.id.chat_recycler);
                                    if (recycler != null) {
                                        missingId = R.id.input_container;
                                        FrameLayout inputBar = (FrameLayout) l_2.v(root, R.id.input_container);
                                        if (inputBar != null) {
                                            if (l_2.v(root, R.id.model_spinner) != null) {
                                                // The binding keeps only seven of the views checked
                                                // above. typing_indicator, action_button and
                                                // model_spinner are looked up again further down
                                                // with findViewById.
                                                binding = new FragmentChatBinding(layout, button, toolbar, text,
                                                        image, recycler, inputBar);
                                                messages = new ArrayList<>();
                                                // The adapter is created before the list is filled.
                                                // Messages restored below are added to this same
                                                // list object.
                                                adapter = new MessageListAdapter(messages, this.f());
                                                binding.chatRecycler.setAdapter(adapter);
                                                binding.chatRecycler
                                                        .setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
                                                binding.chatRecycler.d0(adapter.messages.size());
                                                functions = FirebaseFunctions.getInstance();
                                                inputField = binding.messageInput;
                                                sendButton = binding.sendButton;
                                                // The loading indicator is looked up inside
                                                // inputContainer rather than through the binding.
                                                loadingView = binding.inputContainer
                                                        .findViewById(R.id.typing_indicator);

                                                inputField.addTextChangedListener(new MessageInputWatcher(this));

                                                // The send button starts hidden. ChatUiTask action 0
                                                // shows it later, and only when the trimmed input is
                                                // not empty.
                                                sendButton.setVisibility(View.GONE);
                                                sendButton.setOnClickListener(new ChatActionListener(this, 0));
                                                // Reads the active chat id from the chat_prefs
                                                // preferences under the active_chat_id key. If
                                                // nothing is stored it is null and no conversation
                                                // is restored.
                                                activeChatId = this.f().getSharedPreferences("chat_prefs", 0)
                                                        .getString("active_chat_id", null);
                                                if (activeChatId != null) {
                                                    ChatModel activeChat = ChatStorage.findChatById(this.f(), activeChatId);
                                                    // Messages are restored only when the saved chat
                                                    // still exists and has a message list. Otherwise
                                                    // activeChatId keeps the stored id even though the
                                                    // screen starts empty.
                                                    if (activeChat != null && activeChat.getMessages() != null) {
                                                        messages.addAll(activeChat.getMessages());
                                                        adapter.c();
                                                        binding.chatRecycler.d0(adapter.messages.size());
                                                    }
                                                }

                                                // A profile_image.jpg in the app's files directory
                                                // takes priority over the bundled default avatar
                                                // resource.
                                                File imgFile =
                                                        new File(
                                                                this.f().getFilesDir(), "profile_image.jpg"
                                                        );
                                                if (imgFile.exists()) {
                                                    // Load the saved profile picture bound to this fragment's lifecycle
                                                    Context imageContext = this.f();
                                                    // Both checks throw with their message if f()
                                                    // returns null, so no image load starts from this
                                                    // code in that case.
                                                    Preconditions.checkNotNull(imageContext,
                                                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                                                    com.bumptech.glide.manager.l_2 retriever =
                                                            Glide.get(imageContext).u;
                                                    Preconditions.checkNotNull(this.f(),
                                                            "You cannot start a load on a fragment before it is attached or after it is destroyed");
                                                    RequestManager requestManager;
                                                    // Off the main thread, the request manager comes
                                                    // from retriever.b with the application context. On
                                                    // the main thread, retriever.g builds one from the
                                                    // fragment's context, the Glide instance, c0, the
                                                    // result of e() and the visibility flag below.
                                                    if (Looper.myLooper() != Looper.getMainLooper()) {
                                                        requestManager = retriever.b(this.f().getApplicationContext());
                                                    } else {
                                                        K_2 childManager = e();
                                                        Context fragmentContext = this.f();
                                                        Glide glide = Glide
                                                                .get(fragmentContext.getApplicationContext());
                                                        View fragmentView;
                                                        // visible is true only when l() is true, m() is
                                                        // false, and U exists, is attached to a window and
                                                        // has visibility 0, which is View.VISIBLE.
                                                        boolean visible = l() && !m() && (fragmentView = U) != null
                                                                && fragmentView.getWindowToken() != null
                                                                && U.getVisibility() == 0;
                                                        requestManager = retriever.g.a(fragmentContext, glide, c0,
                                                                childManager, visible);
                                                    }
                                                    ((RequestBuilder) new RequestBuilder(
                                                            requestManager.q, requestManager, Drawable.class,
                                                            requestManager.r).y(imgFile).h())
                                                            .into(binding.profileImage);
                                                } else {
                                                    binding.profileImage
                                                            .setImageResource(R.drawable.clark_avatar);
                                                }


                                                // The spinner is looked up inside the toolbar, and
                                                // the setup below is skipped if it is not there.
                                                modelSpinner = binding.toolbar
                                                        .findViewById(R.id.model_spinner);
                                                if (modelSpinner != null) {
                                                    String[] modelOptions = i().getStringArray(R.array.model_options);
                                                    Context spinnerContext = this.f();
                                                    TextArrayAdapter spinnerAdapter = new TextArrayAdapter(
                                                            spinnerContext, R.layout.spinner_dropdown_item,
                                                            modelOptions
                                                    );
                                                    // The adapter's context and items fields are also
                                                    // set directly after construction, to the same
                                                    // values passed to the constructor.
                                                    spinnerAdapter.context = spinnerContext;
                                                    spinnerAdapter.items = modelOptions;
                                                    modelSpinner.setAdapter(spinnerAdapter);
                                                    // Selects the default model label from the option
                                                    // array. getPosition returns -1 when the label is
                                                    // absent, and the spinner then keeps its first item.
                                                    int defaultIndex = spinnerAdapter.getPosition("GPT-4o mini");
                                                    if (defaultIndex >= 0) {
                                                        modelSpinner.setSelection(defaultIndex);
                                                    }
                                                    modelSpinner.setPopupBackgroundResource(R.drawable.spinner_popup_background);

                                                    // HapticTouchListener returns false, so the spinner
                                                    // still receives the touch and opens its dropdown
                                                    // after the vibration.
                                                    modelSpinner.setOnTouchListener(
                                                            new HapticTouchListener());

                                                    modelSpinner.setOnItemSelectedListener(
                                                            new ModelSelectedListener(this));
                                                }

                                                ImageButton actionButton = binding.toolbar
                                                        .findViewById(R.id.action_button);
                                                // Action code 1 toggles the popup menu of chat
                                                // options.
                                                actionButton.setOnClickListener(new ChatActionListener(this, 1));

                                                return layout;
                                            }
                                            missingId = R.id.model_spinner;
                                        }
                                    }
                                }
                            } else {
                                missingId = R.id.action_button;
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check above, and names the view through its full resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Adds the message to the shown list. With an active chat, the chat is reloaded from
     * ChatStorage by id, the message is appended and the chat is written back. With no active
     * chat, a message that is not loading starts a new saved chat whose id becomes active. A
     * loading placeholder with no active chat is shown but not saved.
     */
    public void addMessage(String message, String sentBy, String role, boolean isLoading) {
        MessageModel chatMessages =
                new MessageModel(message, sentBy, role, isLoading);
        this.messages.add(chatMessages);
        this.adapter.c();
        this.binding.chatRecycler.d0(this.adapter.messages.size());

        if (this.activeChatId != null) {
            ChatModel activeChat = ChatStorage.findChatById(this.f(),
                    this.activeChatId
            );
            // If the active id no longer matches a saved chat, the message is shown but not saved
            // anywhere.
            if (activeChat != null) {
                activeChat.getMessages().add(chatMessages);
                ChatStorage.updateChat(this.f(), activeChat);
            }
        } else if (!isLoading) {
            // Titles are capped at 30 characters. For example, a 45-character message gives its
            // first 30 characters plus "...", while a message of exactly 30 characters is used as
            // it is.
            String title = chatMessages.getMessage().length() > 30 ?
                    chatMessages.getMessage()
                            .substring(0, 30) + "..." : chatMessages.getMessage();
            ChatModel newChat = new ChatModel();
            newChat.setId(UUID.randomUUID().toString());
            newChat.setTitle(title);
            newChat.setMessages(new ArrayList<>());
            newChat.getMessages().add(chatMessages);
            newChat.setTimestamp(System.currentTimeMillis());

            // The whole chat list is loaded, the new chat is appended, and the list is saved back.
            // The new id is then stored both in the field and through ChatStorage.
            List<ChatModel> chats = ChatStorage.loadChats(this.f());
            chats.add(newChat);
            ChatStorage.saveChats(this.f(), chats);
            activeChatId = newChat.getId();
            ChatStorage.setActiveChatId(this.f(), activeChatId);
        }
    }

    /**
     * Does nothing when d() returns null. Otherwise it posts ChatUiTask action 0, which hides the
     * indicator and shows the send button again if there is input.
     */
    public void hideLoading() {
        if (this.d() == null) {
            return;
        }
        this.d().runOnUiThread(new ChatUiTask(this,
                0));
    }

    /**
     * Posts ChatUiTask action 1, which removes a trailing loading reply from both the shown list
     * and the saved chat.
     */
    public void removeLoadingMessage() {
        if (this.d() == null) {
            return;
        }
        this.d().runOnUiThread(new ChatUiTask(this, 1));
    }

    @Override
    public void u() {
        S = true;
        binding = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The container stays visible while either the send button or the loading indicator is
     * showing. It is hidden only when both are GONE, so INVISIBLE counts as showing.
     */
    public void refreshContainerVisibility() {
        binding.inputContainer.setVisibility(
                (sendButton.getVisibility() == View.GONE && loadingView.getVisibility() == View.GONE) ?
                        View.GONE : View.VISIBLE
        );
    }
}
