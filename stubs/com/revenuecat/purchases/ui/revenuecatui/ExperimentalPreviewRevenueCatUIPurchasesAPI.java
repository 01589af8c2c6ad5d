// Stand-in for the paywall UI's opt-in marker for its preview API.
package com.revenuecat.purchases.ui.revenuecatui;

public @interface ExperimentalPreviewRevenueCatUIPurchasesAPI {
}
