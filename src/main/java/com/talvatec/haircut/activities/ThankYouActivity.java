/*
 * Shows the activity_thank_you layout and nothing more; it holds no logic or state of its own.
 */
package com.talvatec.haircut.activities;

import android.app.Activity;
import android.os.Bundle;

import com.talvatec.haircut.R;

/**
 * The screen shown when the user leaves Home.
 */
public class ThankYouActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
    }
}
