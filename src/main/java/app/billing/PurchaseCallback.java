/*
 * Takes the billing client's answer to a purchases query and passes each returned purchase to the
 * home activity's handlePurchase, one by one.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.listeners.HomeBillingListener;

/**
 * Hands each purchase the user already owns to Home.
 */
public final class PurchaseCallback implements PurchasesResponseListener {
    public final HomeBillingListener listener;

    public PurchaseCallback(HomeBillingListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // The result code is not checked here, and an empty list posts nothing.
        for (Purchase purchase : purchases) {
            // Each purchase gets its own post to the UI thread, because billing callbacks can
            // arrive off the main thread.
            listener.activity.runOnUiThread(() -> listener.activity.handlePurchase(purchase));
        }
    }
}
