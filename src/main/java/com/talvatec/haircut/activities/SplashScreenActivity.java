/*
 * Shows a full-screen splash layout, then runs OpenHomeRunnable on the main thread after 2000 ms.
 */
package com.talvatec.haircut.activities;

import compat.CompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.talvatec.haircut.R;

public class SplashScreenActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash_screen);
        (new Handler(Looper.getMainLooper())).postDelayed(
                new OpenHomeRunnable(this, 2),
                2000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection as the screen goes away; the runtime may ignore the
        // request.
        Runtime.getRuntime().gc();
    }
}
