// Stand-in for RevenueCat's Callback: receives the answer of an asynchronous call.
package com.revenuecat.purchases.interfaces;

public interface Callback {
    /**
     * Takes Object, where RevenueCat's Callback is generic in its result type.
     */
    void onReceived(Object result);
}
