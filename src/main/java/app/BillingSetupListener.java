/*
 * Billing connection listener whose d method calls SubscriptionActivity.querySkuDetails for the
 * activity when result.a is 0, and does nothing for any other value.
 */
package app;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.talvatec.haircut.activities.SubscriptionActivity;

/**
 * Once billing is connected, asks for the Pro product's details.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final SubscriptionActivity activity;

    public BillingSetupListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public final void d(BillingResult result) {
        if (result.a == 0) {
            SubscriptionActivity.querySkuDetails(activity);
        }
    }

    public final void e() {
    }
}
