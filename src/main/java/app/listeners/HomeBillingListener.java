/*
 * Billing client state listener for HomeActivity: d prints a trace line and then calls the
 * activity's billingClient.c with a PurchaseCallback that wraps this listener, while e does
 * nothing.
 */
package app.listeners;

import app.billing.PurchaseCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.talvatec.haircut.activities.HomeActivity;

public final class HomeBillingListener implements BillingClientStateListener {
    public final HomeActivity activity;

    public HomeBillingListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    public final void d(BillingResult billingResult) {
        System.out.println("mypurchase 2 = ");
        this.activity.billingClient.c(new PurchaseCallback(this));
    }

    public final void e() {
    }
}
