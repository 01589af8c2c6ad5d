/*
 * Serves the profile screen's buttons, each of which gives keyboard-tap haptic feedback on click
 * before acting. Actions 0 to 5 build an intent and pass it to the fragment's K: pick an image,
 * open the privacy, data-request or terms pages, share a store link, or open the store listing.
 * Every other index, such as the 6 that ProfileFragment passes, asks RevenueCat's shared Purchases
 * instance for customer info with a j_2 callback. The listener holds only the fragment and the
 * index, so every branch depends on the fragment's state at click time.
 */
package com.calbevia;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.revenuecat.purchases.Purchases;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Handles the profile screen buttons, selected by the action index.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // imagePickerLauncher is assigned in ProfileFragment.B, so this branch needs B to
                // have run before the click.
                fragment.imagePickerLauncher.a(intent);
                return;
            case 1:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                fragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/privacy-policy")));
                return;
            case 2:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                fragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/data-request")));
                return;
            case 3:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                fragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/terms")));
                return;
            case 4:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                // The link is built from the host's package name: a package named x.y gives a link
                // ending in details?id=x.y.
                String shareText = "AI Chat app: https://play.google.com/store/apps/details?id=" + fragment.F().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                fragment.K(Intent.createChooser(shareIntent, "Share via"));
                return;
            case 5:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                Uri marketUri = Uri.parse("market://details?id=" + fragment.F().getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the back stack, while NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it as its own separate task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    // An exception from the fallback inside the catch is not caught and propagates
                    // to the caller of onClick.
                    fragment.K(marketIntent);
                    return;
                } catch (Exception e) {
                    // No store app available: fall back to the web listing.
                    fragment.K(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.F().getPackageName())));
                    return;
                }
            default:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                // The customer info result goes to a j_2 built from code 9 and this fragment.
                Purchases.getSharedInstance().getCustomerInfo(new androidx.core.widget.j_2(9, fragment));
                return;
        }
    }
}
