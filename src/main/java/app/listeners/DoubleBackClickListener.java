/*
 * Click handler that sends a tap on the double screen's back control through onBackPressed, so it
 * behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.talvatec.haircut.activities.DoubleActivity;

public final class DoubleBackClickListener implements View.OnClickListener {
    public final DoubleActivity activity;
    public DoubleBackClickListener(DoubleActivity doubleActivity) {
        this.activity = doubleActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
