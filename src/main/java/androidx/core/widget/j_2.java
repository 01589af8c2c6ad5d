/*
 * Serves as either of two callbacks. As the bottom-navigation listener it swaps the screen in the
 * fragment container and records the shown item on the activity. As the customer-info callback it
 * checks the plus entitlement to choose between a store confirmation and the paywall. Each method
 * casts target to the type its role needs and never reads kind, so an instance must be registered
 * only where its target fits, or the first call throws ClassCastException.
 */
package androidx.core.widget;

import android.view.MenuItem;

import androidx.fragment.app.v_2;

import app.dialog.DialogUtils;

import com.calbevia.ChatFragment;
import com.calbevia.DelegatingClickListener;
import com.calbevia.MainActivity;
import com.calbevia.NoOpClickListener;
import com.calbevia.ProfileFragment;
import com.calbevia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * kind picks the role and target is what it acts on: 8 is MainActivity's bottom-navigation
 * listener, 9 is ProfileClickListener's customer-info callback for "manage subscription". Other
 * kinds only carry target for their readers.
 */
public final class j_2 implements BottomNavigationView.OnItemSelectedListener, ReceiveCustomerInfoCallback {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shows the item's screen in the fragment container. The item already shown is not reloaded.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        int id = item.getItemId();
        // Reselecting the shown item returns true, so the bar keeps it selected, but skips the
        // replace and builds no new fragment.
        if (id == activity.selectedItemId) {
            return true;
        }
        v_2 fragment;
        if (id == R.id.nav_chat) {
            fragment = new ChatFragment();
        } else if (id == R.id.nav_profile) {
            fragment = new ProfileFragment();
        } else {
            // Returning false leaves both the bar's selection and selectedItemId unchanged for an
            // id that has no screen.
            return false;
        }
        activity.getSupportFragmentManager().replace(R.id.fragment_container, fragment);
        // Recorded only after the replace, so if the replace throws, the old id stays and the next
        // tap tries again.
        activity.selectedItemId = id;
        return true;
    }

    /**
     * A subscriber is asked before leaving for the store's subscription page; anyone else gets the
     * paywall.
     */
    @Override
    public void onReceived(CustomerInfo customerInfo) {
        ProfileFragment fragment = (ProfileFragment) target;
        EntitlementInfo plus = customerInfo.getEntitlements().get("plus");
        // A missing entitlement and an inactive one both lead to the paywall.
        if (plus != null && plus.isActive()) {
            DialogUtils.showConfirmDialog(fragment.G(), "Manage subscription",
                    "Your subscription is managed in the store. Open it now?", "Open", "Cancel",
                    new DelegatingClickListener(0, this), new NoOpClickListener());
        } else {
            fragment.paywallLauncher.launch();
        }
    }

    @Override
    public void onError(PurchasesError error) {
        ProfileFragment fragment = (ProfileFragment) target;
        // Any error shows its message with a single OK that does nothing beyond closing the
        // dialog.
        DialogUtils.showMessageDialog(fragment.G(), "Error", error.getMessage(), new NoOpClickListener());
    }
}
