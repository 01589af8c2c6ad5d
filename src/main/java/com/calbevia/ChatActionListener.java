/*
 * Routes chat-screen clicks by an action code fixed at construction: 0 sends the typed message, 1
 * toggles a popup menu placed next to the tapped view, 2 opens the app's store listing, 3 resets
 * the current conversation, and any other code opens a bottom sheet that lists the saved chats.
 * Each branch reads and writes public fields of the shared ChatFragment, so the fragment's views,
 * lists and adapter must already be set up in its s method before a click can arrive. The popup
 * built by code 1 wires its two options back to this class with codes 3 and 4, so those branches
 * run while the popup is set.
 */
package com.calbevia;

import F3.l_2;
import F3.n;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatListAdapter;

import com.calbevia.model.ChatModel;
import com.google.android.gms.internal.measurement.G1_2;
import com.revenuecat.purchases.Purchases;

import java.util.Collections;
import java.util.List;

public final class ChatActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Codes 0 to 3 have their own cases, and every other value,
     * including the 4 given to the popup's second option, falls to the default branch that opens
     * the chat list.
     */
    public final int action;
    public final ChatFragment fragment;

    public ChatActionListener(ChatFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                ChatFragment f = this.fragment;

                // Gives haptic feedback and shows the loading indicator before the input is
                // checked. refreshContainerVisibility then keeps the input container visible while
                // the send button is hidden further down.
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                f.loadingView.setVisibility(View.VISIBLE);
                f.refreshContainerVisibility();
                // The text is trimmed, so input made only of spaces or newlines counts as empty.
                String text = f.inputField.getText().toString().trim();

                // Empty input returns early. hideLoading undoes the loading state shown above by
                // posting ChatUiTask action 0; if d() is null nothing is posted and the indicator
                // stays visible.
                if (text.isEmpty()) {
                    f.hideLoading();
                    return;
                }
                // The model label and text are taken before the field is cleared, so the
                // asynchronous callback below gets the values from this tap.
                String selectedModel = f.modelSpinner.getSelectedItem().toString();
                // addMessage shows the user's message and saves it before the request goes out.
                // With no active chat this creates and saves a new chat whose title comes from the
                // text.
                f.addMessage(text, "Me", "user", false);
                f.inputField.setText("");
                f.sendButton.setVisibility(View.GONE);
                // The customer-info request is asynchronous, and the work continues in the object
                // passed to getCustomerInfo, which is built from the fragment, the chosen model
                // label and the text. This method returns without waiting for it.
                Purchases.getSharedInstance()
                        .getCustomerInfo(
                                new G1_2(
                                        f,
                                        selectedModel,
                                        text
                                )
                        );
                return;
            case 1:
                // Vibración al tocar el botón
                f = this.fragment;
                v.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                );
                // Toggle del popup al hacer clic
                if (f.popupWindow != null && f.popupWindow.isShowing()) {
                    f.popupWindow.dismiss();
                    return;
                }

                // Infla el layout del popup
                LayoutInflater inflater =
                        LayoutInflater.from(f.f());
                // The layout is inflated with no parent because the PopupWindow supplies the
                // container the view is placed in.
                View popupView = inflater.inflate(R.layout.popup_menu_layout, null);

                // Configura el popup
                f.popupWindow =
                        new PopupWindow(
                                popupView,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                true
                        );

                // Establece el fondo transparente para usar las sombras del layout
                f.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // With outside touches and focus enabled, tapping anywhere off the popup or
                // pressing back closes it.
                f.popupWindow.setOutsideTouchable(true);
                f.popupWindow.setFocusable(true);

                // Establece la elevación para la sombra (en DP convertido a pixeles)
                float elevation = 8;
                // The 8 dp elevation is scaled by the display density and rounded to whole pixels.
                // For example, at density 2.75 it becomes 22 px.
                f.popupWindow.setElevation(
                        Math.round(
                                elevation *
                                        f.i().getDisplayMetrics().density
                        )
                );

                // Obtiene las dimensiones reales de la pantalla
                DisplayMetrics displayMetrics =
                        new DisplayMetrics();
                // If d() returns null, the metrics keep the values of a newly built
                // DisplayMetrics, and the edge checks below use those values.
                if (f.d() != null) {
                    f.d().getWindowManager()
                            .getDefaultDisplay()
                            .getMetrics(displayMetrics);
                }
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;

                // Calcula las dimensiones del popup
                popupView.measure(0, 0);
                int popupWidth = popupView.getMeasuredWidth();
                int popupHeight = popupView.getMeasuredHeight();

                // Obtiene la ubicación del botón
                int[] location = new int[2];
                // These are screen coordinates, the same space that showAtLocation with NO_GRAVITY
                // expects.
                v.getLocationOnScreen(location);
                int buttonX = location[0];
                int buttonY = location[1];

                // Calcula posición ideal (debajo del botón)
                int xOffset = buttonX;
                // The first choice puts the popup's top edge at the button's bottom edge.
                int yOffset = buttonY + v.getHeight();

                // Márgenes mínimos (en DP)
                int margin = Math.round(16 * f.i().getDisplayMetrics().density);

                // Ajusta la posición horizontal si sale de la pantalla
                if (xOffset + popupWidth + margin > screenWidth) {
                    xOffset = screenWidth - popupWidth - margin;
                } else {
                    xOffset += margin; // Margen izquierdo
                }

                // Ajusta la posición vertical si sale de la pantalla
                if (yOffset + popupHeight + margin > screenHeight) {
                    yOffset = buttonY - popupHeight; // Muestra arriba del botón
                }

                // Muestra el popup en la posición calculada
                f.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset);

                // Configura los listeners para los botones del popup
                LinearLayout menuOption1 =
                        popupView.findViewById(R.id.menu_share);
                LinearLayout menuOption2 =
                        popupView.findViewById(R.id.menu_delete);
                // Both option rows are made clickable and focusable so the click listeners below
                // receive taps on them.
                menuOption1.setClickable(true);
                menuOption1.setFocusable(true);
                menuOption2.setClickable(true);
                menuOption2.setFocusable(true);

                // The first option runs code 3, the conversation reset, and the second runs code
                // 4, which falls through to the default chat-list branch.
                menuOption1.setOnClickListener(new ChatActionListener(f, 3));


                menuOption2.setOnClickListener(new ChatActionListener(f, 4));

                return;
            case 2:
                // Builds a store-scheme Intent for this package and passes it to K. If that throws
                // ActivityNotFoundException, a web-address Intent for the same listing is passed
                // to K instead.
                String appPackageName = fragment.f().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    fragment.K(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                    fragment.K(new Intent(Intent.ACTION_VIEW, uri));
                }
                return;
            case 3:
                // Vibración al seleccionar la opción
                f = this.fragment;
                v.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                );
                // Empties the shown list and clears the active chat id in the field and in
                // ChatStorage. The next sent message therefore starts a new saved chat in
                // addMessage. Nothing here deletes the chats that are already saved.
                f.messages.clear();
                f.adapter.c();
                f.activeChatId = null;
                ChatStorage.setActiveChatId(f.f(), null);
                View fragView = f.U;
                // A second haptic tap is made on U when U is not null.
                if (fragView != null) {
                    fragView.performHapticFeedback(
                            HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                    );
                }
                // This code is reached from the popup's first option, so the popup that opened it
                // is closed here.
                f.popupWindow.dismiss(); // Cierra el popup después de la acción

                return;
            default:
                f = this.fragment;
                // Vibración al tocar la opción
                v.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                );
                // Any chat-list sheet from an earlier tap that is still showing is closed before a
                // new one takes its place in f.dialog.
                if (f.dialog != null && f.dialog.isShowing()) {
                    f.dialog.dismiss();
                }
                n dialog =
                        new n(f.G(),
                                R.style.ThemeOverlay_App_BottomSheetDialog
                        );
                dialog.z = true;
                dialog.A = true;
                dialog.F =
                        new l_2(dialog);
                dialog.d().e(1);

                // Reads the theme's shouldAdjustResizeForAccessibility attribute, with false as
                // the default. The TypedArray is recycled straight away, as its contract requires.
                int[] attrs = {R.attr.shouldAdjustResizeForAccessibility};
                TypedArray typedArray = dialog.getContext()
                        .getTheme()
                        .obtainStyledAttributes(attrs);
                        dialog.D = typedArray.getBoolean(0, false);
                typedArray.recycle();
                f.dialog = dialog;
                View dialogView =
                        LayoutInflater.from(f.f())
                                .inflate(R.layout.dialog_chat_list, null);
                f.dialog.setContentView(dialogView);
                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewChats);
                recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));

                // The saved chats are reloaded on every open and sorted with
                // NewestChatFirstComparator before they are handed to the adapter.
                List<ChatModel> chats = ChatStorage.loadChats(f.f());
                Collections.sort(
                        chats, new NewestChatFirstComparator());
                // The adapter's context, chat list and fragment are set through its public fields
                // rather than a constructor. It is also stored as f.dialogAdapter so that other
                // code can reach it later.
                ChatListAdapter chatListAdapter = new ChatListAdapter();
                chatListAdapter.context = f.f();
                chatListAdapter.chats = chats;
                chatListAdapter.fragment = f;
                f.dialogAdapter = chatListAdapter;
                recyclerView.setAdapter(f.dialogAdapter);
                recyclerView.g(
                        new androidx.recyclerview.widget.i(f.f())
                );

                // The sheet is shown first, and then the popup that offered this option is closed.
                f.dialog.show();
                f.popupWindow.dismiss();
                return;
        }
    }
}
