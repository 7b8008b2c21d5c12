package purchase;

import com.talvatec.haircut.activities.SubscriptionActivity;

import config.AdsConfig;

/**
 * Turns premium on once the purchase is acknowledged, and closes the Pro screen.
 */
public final class PurchaseCompleteRunnable implements Runnable {
    public final SubscriptionActivity activity;

    public PurchaseCompleteRunnable(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdsConfig.isPremium = true;
        activity.finish();
    }
}
