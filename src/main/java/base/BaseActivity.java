package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens that host fragments; F() gives their fragment manager.
 */
public class BaseActivity extends FragmentActivity {
}
