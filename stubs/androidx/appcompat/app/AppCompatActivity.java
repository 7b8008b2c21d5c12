// Stands in for AppCompatActivity: the base of EraserBgActivity, a FragmentActivity with nothing more called.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
