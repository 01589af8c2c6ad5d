/*
 * Builds the profile screen: s inflates fragment_profile, and B wires the inflated view. B shows a
 * saved avatar if one exists, creates the paywall launcher and, through E, the image-picker
 * launcher, and gives each button a ProfileClickListener. The action indices 0 to 6 tie each view
 * to its branch of ProfileClickListener, so reordering them changes what every button does.
 */
package com.calbevia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.H_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.v_2;

import com.google.android.material.imageview.ShapeableImageView;
import com.revenuecat.purchases.ui.revenuecatui.ExperimentalPreviewRevenueCatUIPurchasesAPI;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

import java.io.File;

import app.dispatch.ChatCallbackHandler;

@ExperimentalPreviewRevenueCatUIPurchasesAPI
public class ProfileFragment extends v_2 implements PaywallResultHandler {

    public ShapeableImageView avatarView;
    public PaywallActivityLauncher paywallLauncher;
    public o_2 imagePickerLauncher;

    @Override
    public final void B(View view) {
        avatarView = view.findViewById(R.id.imageUser);
        // The avatar is read from profile_image.jpg in the files directory of F(); when the file
        // is missing, the image from the layout stays.
        File imageFile = new File(F().getFilesDir(), "profile_image.jpg");
        if (imageFile.exists()) {
            // decodeFile returns null for data it cannot decode, and that null is then set as the
            // bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            avatarView.setImageBitmap(bitmap);
        }
        avatarView.setOnClickListener(new ProfileClickListener(this, 0));
        // The fragment acts as both the launcher's host and its result handler, so paywall results
        // arrive at onActivityResult.
        paywallLauncher = new PaywallActivityLauncher(this, this);

        // E gets an H_2 built from 2 and a ChatCallbackHandler holding code 7 and this fragment;
        // the cast result is what ProfileClickListener action 0 launches.
        imagePickerLauncher = (o_2) E(
                new H_2(2),
                new ChatCallbackHandler(7, this)
        );
        // A missing view id makes findViewById return null, and the setOnClickListener call that
        // follows then throws.
        Button privacyPolicyButton = view.findViewById(R.id.privacy_policy_button);
        privacyPolicyButton.setOnClickListener(new ProfileClickListener(this, 1));
        Button dpaButton = view.findViewById(R.id.dpa_button);
        dpaButton.setOnClickListener(new ProfileClickListener(this, 2));
        Button termsAndConditionsButton = view.findViewById(R.id.terms_conditions_button);
        termsAndConditionsButton.setOnClickListener(new ProfileClickListener(this, 3));
        Button tellFriendsButton = view.findViewById(R.id.tellfriends_button);
        tellFriendsButton.setOnClickListener(new ProfileClickListener(this, 4));
        Button rateUsButton = view.findViewById(R.id.rateus_button);
        rateUsButton.setOnClickListener(new ProfileClickListener(this, 5));
        Button manageSubscriptionButton = view.findViewById(R.id.manageSubscriptionButton);
        manageSubscriptionButton.setOnClickListener(new ProfileClickListener(this, 6));
    }

    @Override
    public final View s(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    // The paywall result is not acted upon.
    @Override
    public final void onActivityResult(PaywallResult result) {
    }
}
