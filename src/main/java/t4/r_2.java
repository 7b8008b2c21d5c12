// App logic that R8 parked in a library package: Home's purchases listener, which hands each purchase to the screen.
package t4;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.talvatec.haircut.activities.HomeActivity;

import java.util.List;

public final class r_2 implements PurchasesUpdatedListener {
    private final HomeActivity activity;

    public r_2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                activity.handlePurchase(purchase);
            }
        }
    }
}
