// Stands in for AppCompatActivity (R8 name g.d_2): the base of EraserBgActivity, a FragmentActivity with nothing more called.
package g;

import androidx.fragment.app.FragmentActivity;

public class d_2 extends FragmentActivity {
}
