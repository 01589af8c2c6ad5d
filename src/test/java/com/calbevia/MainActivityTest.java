/*
 * Runs MainActivity as a user would and asserts on the views and on stored chats. start builds and
 * resumes the activity, then idles the main looper. chat reaches the ChatFragment through the send
 * button's listener, and all and texts gather shown views by id. Chats live in ChatStorage on the
 * application context: saveChat seeds it before start, and reopening reads it back. Without the
 * "plus" entitlement the activity opens a paywall at start and after a send, so several tests
 * discard that intent first with nextStarted. Setting the entitlement routes sends to the backend
 * instead.
 */
package com.calbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.dispatch.ChatCallbackHandler;

import com.calbevia.model.ChatModel;
import com.calbevia.model.MessageModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.functions.HttpsCallableResult;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import tasks.CallTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The chat app, run from the launcher activity as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs every task posted to the main looper, so fragment commits, adapter updates and
     * callbacks finish before the next assertion.
     */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static MainActivity start() {
        // setup moves the activity through create, start and resume, and its view hierarchy is
        // laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The chat screen shown in the container, reached through its send button's listener. */
    static ChatFragment chat(MainActivity activity) {
        View send = activity.findViewById(R.id.send_button);
        // This cast assumes the send button's listener is a ChatActionListener. Any other listener
        // fails the helper with ClassCastException.
        return ((ChatActionListener) shadowOf(send).getOnClickListener()).fragment;
    }

    /**
     * Pre-order walk that keeps every matching view that is shown. It still descends into hidden
     * groups, but isShown checks ancestors, so their children never match.
     */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static String texts(View root, int id) {
        StringBuilder sb = new StringBuilder();
        for (View v : all(root, id)) {
            // Each text is followed by '|', so two titles give "New chat|Old chat|" and no match
            // gives an empty string.
            sb.append(((TextView) v).getText()).append('|');
        }
        return sb.toString();
    }

    static Intent nextStarted(MainActivity activity) {
        // The shadow hands out each started intent only once. Calling this just to drop the
        // startup paywall makes the next call return the intent under test.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void send(ChatFragment f, String text) {
        f.inputField.setText(text);
        // The button is clicked after the text is set. The send button stays gone for blank input,
        // so performClick still runs its listener even when the button is hidden.
        f.sendButton.performClick();
        idle();
    }

    static void saveChat(Context context, String id, String title, long time, String... texts) {
        ChatModel chat = new ChatModel();
        chat.setId(id);
        chat.setTitle(title);
        chat.setTimestamp(time);
        chat.setMessages(new ArrayList<>());
        for (String t : texts) {
            chat.getMessages().add(new MessageModel(t, "Me", "user", false));
        }
        // Loads the stored list, appends and saves it back, so repeated calls accumulate chats
        // instead of replacing them. Every seeded message has the "user" role.
        List<ChatModel> chats = ChatStorage.loadChats(context);
        chats.add(chat);
        ChatStorage.saveChats(context, chats);
    }

    static void clickDialogButton(int id) {
        // Only the most recently shown alert dialog is searched, so the helper must run right
        // after the dialog under test appears.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void startShowsChatTabAndOffersPaywall() {
        MainActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.nav_chat, nav.getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.fragment_container).findViewById(R.id.model_spinner));
        // At startup, without the entitlement, the first started activity is the RevenueCat
        // paywall.
        assertEquals("com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity",
                nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void bottomNavigationSwitchesScreens() {
        MainActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_profile);
        idle();
        View container = activity.findViewById(R.id.fragment_container);
        assertNotNull(container.findViewById(R.id.imageUser));
        // Null here shows the chat screen's view was removed, not just hidden, when the profile
        // tab replaced it.
        assertNull(container.findViewById(R.id.model_spinner));
        nav.setSelectedItemId(R.id.nav_chat);
        idle();
        assertNotNull(container.findViewById(R.id.model_spinner));
        assertNull(container.findViewById(R.id.imageUser));
    }

    @Test
    public void sendButtonShowsOnlyForText() {
        ChatFragment f = chat(start());
        assertEquals(View.GONE, f.sendButton.getVisibility());
        f.inputField.setText("hello");
        assertEquals(View.VISIBLE, f.sendButton.getVisibility());
        // Whitespace-only input counts as empty and hides the button again.
        f.inputField.setText("   ");
        assertEquals(View.GONE, f.sendButton.getVisibility());
    }

    @Test
    public void modelSpinnerPreselectsMiniAndOffersModels() {
        ChatFragment f = chat(start());
        // The spinner starts on the mini model label and offers more than one entry.
        assertEquals("GPT-4o mini", f.modelSpinner.getSelectedItem().toString());
        assertTrue(f.modelSpinner.getCount() > 1);
    }

    @Test
    public void blankSendDoesNothing() {
        ChatFragment f = chat(start());
        send(f, "   ");
        assertTrue(f.messages.isEmpty());
        // A blank send adds no message, stores no chat and never shows the loading view.
        assertTrue(ChatStorage.loadChats(f.f()).isEmpty());
        assertEquals(View.GONE, f.loadingView.getVisibility());
    }

    @Test
    public void sendWithoutPlusSavesMessageAndOpensPaywall() {
        MainActivity activity = start();
        // Drops the startup paywall so the later nextStarted call sees the paywall opened by the
        // send.
        nextStarted(activity);
        ChatFragment f = chat(activity);
        String text = "A question that is longer than thirty characters";
        send(f, text);
        assertEquals(1, f.messages.size());
        assertEquals(text + "|", texts(f.binding.chatRecycler, R.id.userText));
        List<ChatModel> chats = ChatStorage.loadChats(f.f());
        assertEquals(1, chats.size());
        // The 48-character question is cut to its first 30 characters plus "...", and that becomes
        // the chat title.
        assertEquals(text.substring(0, 30) + "...", chats.get(0).getTitle());
        // The new chat becomes the active one, so later messages go into the same stored chat.
        assertEquals(chats.get(0).getId(), f.activeChatId);
        assertEquals("PaywallActivity", nextStarted(activity).getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        assertEquals(View.GONE, f.loadingView.getVisibility());
    }

    @Test
    public void sendWithPlusShowsBackendReplyAsMarkdownAndSavesIt() {
        ChatFragment f = chat(start());
        // With the entitlement set, the send goes to the backend instead of the paywall.
        Purchases.setActiveEntitlementForTesting("plus", true);
        f.inputField.setText("Tell me a joke");
        f.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        // Idles again so work posted while the first pass ran, such as the reply callback, also
        // completes.
        idle();
        assertEquals(2, f.messages.size());
        MessageModel reply = f.messages.get(1);
        assertFalse(reply.isLoading());
        assertTrue(reply.getMessage().contains("Tell me a joke"));
        String shown = texts(f.binding.chatRecycler, R.id.gptText);
        // The rendered reply contains no '#', so markdown syntax was turned into formatting and
        // not shown as literal characters.
        assertTrue(shown, shown.contains("Tell me a joke") && !shown.contains("#"));
        ChatModel saved = ChatStorage.findChatById(f.f(), f.activeChatId);
        // The stored chat keeps the reply at index 1, right after the user's message, with the
        // same text as the list.
        assertEquals(reply.getMessage(), saved.getMessages().get(1).getMessage());
        assertEquals(View.GONE, f.loadingView.getVisibility());
    }

    @Test
    public void backendUpdateErrorOffersStorePage() {
        MainActivity activity = start();
        nextStarted(activity);
        ChatFragment f = chat(activity);
        Purchases.setActiveEntitlementForTesting("plus", true);
        // The spinner now offers only a label the backend does not accept, and the test expects an
        // "Update" dialog in reply.
        f.modelSpinner.setAdapter(new ArrayAdapter<>(f.f(), R.layout.spinner_dropdown_item,
                Arrays.asList("GPT-0 legacy")));
        send(f, "Hi");
        idle();
        // Only the user's message remains, since the loading reply is removed when the backend
        // reports the error.
        assertEquals(1, f.messages.size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        clickDialogButton(R.id.dialog_negative);
        // The negative button of the update dialog opens the store page for the app's package.
        assertEquals("market://details?id=com.calbevia", nextStarted(activity).getData().toString());
    }

    @Test
    public void answerWithoutResultDropsTheLoadingReplyAndReportsIt() {
        ChatFragment f = chat(start());
        // Adds a loading assistant entry, the state a real send leaves behind while it waits for
        // the answer.
        f.addMessage("", "GPT", "assistant", true);
        CallTask<Object> task = new CallTask<>();
        task.setResult(new HttpsCallableResult(new HashMap<>()));
        // The handler is built with code 5 and completed by hand with a result whose map has no
        // "result" entry.
        new ChatCallbackHandler(5, f).onComplete(task);
        idle();
        // The loading entry is removed, so a failed answer leaves no empty reply in the list.
        assertTrue(f.messages.isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: 'result' key not found in response.",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void newChatFromOverflowPopup() {
        ChatFragment f = chat(start());
        send(f, "First");
        f.binding.toolbar.findViewById(R.id.action_button).performClick();
        // In this popup the menu_share item starts a fresh chat. It clears the messages and the
        // active id, and it closes the popup.
        f.popupWindow.getContentView().findViewById(R.id.menu_share).performClick();
        assertTrue(f.messages.isEmpty());
        assertNull(f.activeChatId);
        assertFalse(f.popupWindow.isShowing());
        // The chat sent before the reset remains stored, so starting a new chat does not delete
        // the old one.
        assertEquals(1, ChatStorage.loadChats(f.f()).size());
    }

    /** Opens the chat list from the overflow popup and returns the dialog. */
    static Dialog openChatList(ChatFragment f) {
        f.binding.toolbar.findViewById(R.id.action_button).performClick();
        // In this popup the menu_delete item opens the chat list dialog, and the helper returns
        // the fragment's dialog field after idling.
        f.popupWindow.getContentView().findViewById(R.id.menu_delete).performClick();
        idle();
        return f.dialog;
    }

    @Test
    public void chatListShowsNewestFirstAndOpensOne() {
        saveChat(context, "old", "Old chat", 1000, "old text");
        // Timestamps 1000 and 2000 put "New chat" first, because the list sorts by time with the
        // newest first.
        saveChat(context, "new", "New chat", 2000, "new text");
        ChatFragment f = chat(start());
        Dialog dialog = openChatList(f);
        View list = dialog.findViewById(R.id.recyclerViewChats);
        assertEquals("New chat|Old chat|", texts(list, R.id.chat_title));
        ((View) all(list, R.id.chat_title).get(1).getParent()).performClick();
        idle();
        assertEquals("old", f.activeChatId);
        assertEquals("old text|", texts(f.binding.chatRecycler, R.id.userText));
        // Opening a chat loads its messages into the chat screen and closes the list dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteChatAfterConfirmation() {
        saveChat(context, "gone", "To delete", 1000, "bye");
        // The chat about to be deleted is also the active one, so the test can check that deletion
        // clears the open chat.
        ChatStorage.setActiveChatId(context, "gone");
        ChatFragment f = chat(start());
        View list = openChatList(f).findViewById(R.id.recyclerViewChats);
        // The row's btnMenu opens a popup. Its deleteChabara item asks for confirmation before
        // anything is removed.
        all(list, R.id.btnMenu).get(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.deleteChabara).performClick();
        clickDialogButton(R.id.dialog_negative);
        // The negative choice cancels, so the chat is still stored.
        assertEquals(1, ChatStorage.loadChats(context).size());
        all(list, R.id.btnMenu).get(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.deleteChabara).performClick();
        clickDialogButton(R.id.dialog_positive);
        assertTrue(ChatStorage.loadChats(context).isEmpty());
        // The positive choice removes the chat from storage and from the shown list. Because it
        // was the active chat, the chat screen is cleared too.
        assertEquals("", texts(list, R.id.chat_title));
        assertNull(f.activeChatId);
        assertTrue(f.messages.isEmpty());
    }

    @Test
    public void copyAndShareAReply() {
        MainActivity activity = start();
        nextStarted(activity);
        ChatFragment f = chat(activity);
        f.addMessage("**Bold** answer", "GPT", "assistant", false);
        idle();
        all(f.binding.chatRecycler, R.id.copy).get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has the markdown markers stripped, so "**Bold** answer" becomes "Bold
        // answer".
        assertEquals("Bold answer", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        all(f.binding.chatRecycler, R.id.shareBut).get(0).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share opens a chooser, and the real share intent is carried inside it as
        // EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bold answer", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reopeningRestoresTheActiveChat() {
        ChatFragment f = chat(start());
        send(f, "Remember me");
        // A second, separate activity reads the stored active chat id and shows its messages
        // again.
        ChatFragment again = chat(start());
        assertEquals(f.activeChatId, again.activeChatId);
        assertEquals("Remember me|", texts(again.binding.chatRecycler, R.id.userText));
    }

    @Test
    public void recreationBringsBackTheShownScreenAndTab() {
        // The same controller is recreated, so saved instance state is passed to the new activity
        // as a configuration change would pass it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        send(chat(controller.get()), "Still here");
        MainActivity activity = controller.recreate().get();
        idle();
        assertEquals("Still here|", texts(chat(activity).binding.chatRecycler, R.id.userText));
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_profile);
        activity = controller.recreate().get();
        idle();
        assertEquals(R.id.nav_profile, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.fragment_container).findViewById(R.id.imageUser));
        // After the restore the profile tab and screen are back, and the activity's selectedItemId
        // field reads -1.
        assertEquals(-1, activity.selectedItemId);
    }
}
