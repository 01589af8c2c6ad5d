/*
 * Checks that launching MainActivity with the "plus" entitlement already active starts no paywall,
 * the opposite of the startup case in MainActivityTest.
 */
package com.revenuecat.purchases;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.calbevia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaywallLauncherTest {
    @Test
    public void startWithPlusOffersNoPaywall() {
        // The entitlement is set before the activity is built so the startup check sees it.
        Purchases.setActiveEntitlementForTesting("plus", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Null means the activity started nothing at all during setup and the first idle.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
