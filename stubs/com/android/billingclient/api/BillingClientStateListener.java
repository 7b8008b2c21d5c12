// Stand-in for Play Billing's BillingClientStateListener: the real names call the R8 names d/e, so either may be overridden.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    default void onBillingSetupFinished(BillingResult result) {
        d(result);
    }

    default void onBillingServiceDisconnected() {
        e();
    }

    default void d(BillingResult result) {
    }

    default void e() {
    }
}
