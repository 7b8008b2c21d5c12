/*
 * Static helpers that supply the coroutine main dispatcher factory, format a seek bar value and
 * apply a colour resource to text.
 */
package app.listeners;

import android.widget.TextView;

import com.talvatec.haircut.activities.RemoveBgActivity;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MiscViewUtils {

    /**
     * Returns a one-element iterator holding an AndroidDispatcherFactory. Any Throwable raised
     * during construction is rethrown as ServiceConfigurationError.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * The builder is appended to, not cleared, so any earlier content stays in the result.
     * Progress 50, scale 10 and suffix "x" on an empty builder give "5.0x".
     */
    public static String appendScaledProgress(IndicatorSeekBar seekBar, float scale, StringBuilder builder, String suffix) {
        builder.append(seekBar.getProgressFloat() / scale);
        builder.append(suffix);
        return builder.toString();
    }

    public static void setTextColorFromRes(RemoveBgActivity activity, int colorRes, TextView target) {
        int color = activity.getResources().getColor(colorRes);
        target.setTextColor(color);
    }
}
