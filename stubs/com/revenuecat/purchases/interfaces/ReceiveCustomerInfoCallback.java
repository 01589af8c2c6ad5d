// Stand-in for the billing SDK's ReceiveCustomerInfoCallback: told the customer info, or an error.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveCustomerInfoCallback {
    void onReceived(CustomerInfo customerInfo);

    void onError(PurchasesError error);
}
