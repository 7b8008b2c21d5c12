/*
 * FragmentActivity base whose inner BackPressedDispatcher finishes the hosting activity.
 */
package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens that host fragments; getSupportFragmentManager() gives their fragment manager.
 */
public class BaseActivity extends FragmentActivity {
    // getOnBackPressedDispatcher(): no callbacks are registered, so back falls back to the default (finish).
    public final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();

    public class BackPressedDispatcher {
        /**
         * Calls finish() directly, so an activity's own onBackPressed override, such as
         * CollageActivity's exit dialog, is not consulted.
         */
        public void onBackPressed() {
            finish();
        }
    }
}
