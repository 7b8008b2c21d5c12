// Stands in for androidx OnApplyWindowInsetsListener (R8 name o0.z): a(view, insets) returns the insets to apply.
package o0;

import android.view.View;

public interface z {
    k1_2 a(View view, k1_2 insets);
}
