// Stands in for androidx OnApplyWindowInsetsListener: onApplyWindowInsets(view, insets) returns the insets to apply.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
