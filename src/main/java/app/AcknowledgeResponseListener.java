/*
 * Handles the billing library's acknowledge callback. When result.a is 0, it stores two purchase
 * flags in the activity's private shared preferences and then runs PurchaseCompleteRunnable on the
 * UI thread. Any other value leaves the preferences and the screen unchanged.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.talvatec.haircut.activities.SubscriptionActivity;

import purchase.PurchaseCompleteRunnable;

/**
 * Records an acknowledged purchase as the Pro screen does, then completes it.
 */
public final class AcknowledgeResponseListener implements AcknowledgePurchaseResponseListener {
    public final SubscriptionActivity activity;

    public AcknowledgeResponseListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.a == 0) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
            editor.putString("inappads", "ppp");
            editor.putBoolean("product", true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so code that reads these keys afterwards already sees them.
            editor.apply();
            activity.runOnUiThread(new PurchaseCompleteRunnable(activity));
        }
    }
}
