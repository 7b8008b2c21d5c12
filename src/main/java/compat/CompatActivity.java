package compat;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the full-screen screens without fragments (launcher, Pro).
 */
public class CompatActivity extends FragmentActivity {
}
