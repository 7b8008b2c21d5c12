/*
 * Runs a deferred launcher step chosen by its step number; only step 2 acts, starting HomeActivity
 * and finishing the target, which must then be an Activity.
 */
package com.talvatec.haircut.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * The launcher's delayed step: case 2 opens Home and closes the splash screen.
 */
public final class OpenHomeRunnable implements Runnable {
    public final Object target;
    public final int step;

    public OpenHomeRunnable(Object target, int step) {
        this.target = target;
        this.step = step;
    }

    @Override
    public final void run() {
        if (step == 2) {
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, HomeActivity.class));
            // Finishing after the start takes the splash screen off the back stack, so Back from
            // Home does not return to it.
            activity.finish();
        }
    }
}
