// Stand-in for the billing SDK's PurchasesError: why customer info could not be had.
package com.revenuecat.purchases;

public final class PurchasesError {
    /**
     * An int here, where RevenueCat's PurchasesError carries a PurchasesErrorCode enum.
     */
    private final int code;
    private final String message;

    public PurchasesError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
