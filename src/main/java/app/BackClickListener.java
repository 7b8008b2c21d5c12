/*
 * Click listener that finishes the SubscriptionActivity it was given, closing that screen.
 */
package app;

import android.view.View;

import com.talvatec.haircut.activities.SubscriptionActivity;

/**
 * Leaves the Pro screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public BackClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
