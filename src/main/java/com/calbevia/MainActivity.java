/*
 * Hosts the app: it inflates the main layout, checks for its bottom navigation and fragment
 * container, and installs the navigation listener. On creation it asks the paywall launcher to
 * show the paywall if the "plus" entitlement is needed. On a fresh start it selects the chat tab;
 * after the activity is recreated, no selection is set here. Paywall results come to
 * onActivityResult, which is empty.
 */
package com.calbevia;

import F5.l_2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.revenuecat.purchases.ui.revenuecatui.ExperimentalPreviewRevenueCatUIPurchasesAPI;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

import mainbinding.ActivityMainBinding;

@ExperimentalPreviewRevenueCatUIPurchasesAPI
public class MainActivity extends androidx.appcompat.app.i implements PaywallResultHandler {

    public ActivityMainBinding binding;
    /**
     * Stays at -1 until a fresh start sets it to the chat tab. Nothing here updates it when the
     * user picks another tab.
     */
    public int selectedItemId = -1;

    public MainActivity() {
        // Hooks that save and restore the appcompat state
        getSavedStateRegistry().c("androidx:appcompat", new androidx.appcompat.app.g_2(0, this));
        addOnContextAvailableListener(new androidx.appcompat.app.h(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Works the same way as the fragment's view check: missingId names the view that is about
        // to be looked up, so the exception reports the first one missing.
        int missingId = R.id.bottom_navigation;
        BottomNavigationView navigation = (BottomNavigationView) l_2.v(root, R.id.bottom_navigation);
        if (navigation != null) {
            missingId = R.id.fragment_container;
            if (l_2.v(root, R.id.fragment_container) != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new ActivityMainBinding(layout, navigation);
                setContentView(layout);

                PaywallActivityLauncher launcher = new PaywallActivityLauncher(this, this);
                // The launcher is created on every onCreate, including after the activity is
                // recreated.
                launcher.launchIfNeeded("plus");
                // Attach listener
                binding.bottomNavigation
                        .setOnItemSelectedListener(new androidx.core.widget.j_2(8, this));

                // The chat tab is set only when there is no saved state, so a recreated activity
                // does not reset the user's tab.
                if (savedInstanceState == null) {
                    binding.bottomNavigation.setSelectedItemId(R.id.nav_chat);
                    selectedItemId=R.id.nav_chat;
                }
                return;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onActivityResult(@NonNull PaywallResult paywallResult) {

    }
}
