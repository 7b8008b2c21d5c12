// Stand-in for Play Billing's BillingClient: answers on the main thread as for an unpaid user (no purchases, a purchase flow ends cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // Test hook: a purchase the user owns. When set, queries return it and a purchase flow delivers it.
    public static Purchase testPurchase;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener l) {
        // Always reports OK (code 0) without any connection being made, unlike the real client,
        // which can report errors.
        main.post(() -> l.onBillingSetupFinished(new BillingResult(0)));
    }

    public void e(BillingClientStateListener l) {
        startConnection(l);
    }

    // Query of owned in-app purchases.
    public void c(PurchasesResponseListener l) {
        Purchase p = testPurchase;
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(0), p == null ? List.of() : List.of(p)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> details = new ArrayList<>();
        // Every SKU asked for gets details here, even one not defined in the store, which the real
        // client leaves out.
        for (String sku : params.b) {
            details.add(new SkuDetails(sku));
        }
        main.post(() -> l.onSkuDetailsResponse(new BillingResult(0), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase p = testPurchase;
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(p == null ? 1 : 0), p == null ? null : List.of(p)));
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        main.post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
