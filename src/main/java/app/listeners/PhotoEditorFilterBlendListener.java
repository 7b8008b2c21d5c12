/*
 * Turns seek bar movement into a filter strength for the currently selected step of the editor's
 * filter group. The bar position becomes a 0..1 fraction, is saved on the step and mapped onto
 * that step's min/default/max range. The result is written to the GL surface view and, if the
 * view's intensity counter allows, queued as a render event for that step's index.
 */
package app.listeners;

import android.util.Log;
import android.widget.SeekBar;

import app.adapters.FilterGroup;
import app.render.FilterRenderEvent;
import app.views.FilterView;

import com.talvatec.haircut.activities.PhotoEditorActivity;

import org.wysaid.view.ImageGLSurfaceView;

public final class PhotoEditorFilterBlendListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public PhotoEditorFilterBlendListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoEditorActivity photoEditorActivity = this.activity;
        FilterGroup filterGroup = photoEditorActivity.filterGroup;
        FilterGroup.FilterStep filterStep = (FilterGroup.FilterStep) filterGroup.steps.get(filterGroup.selectedIndex);
        FilterView filterView = photoEditorActivity.filterView;
        // For example, progress 30 on a bar with max 60 gives 0.5, which lands exactly on the
        // default value.
        float fraction = ((float) progress) / ((float) seekBar.getMax());
        if (filterView != null) {
            filterStep.progress = fraction;
            float value = filterStep.minValue;
            // Interpolates min -> default over the first half and default -> max over the second half
            if (!(fraction <= 0.0f)) {
                if (fraction >= 1.0f) {
                    value = filterStep.maxValue;
                } else {
                    float defaultValue = filterStep.defaultValue;
                    if (fraction <= 0.5f) {
                        value += (defaultValue - value) * fraction * 2.0f;
                    } else {
                        // With min 0, default 1 and max 2, fraction 0.25 gives 0 + 1 × 0.25 × 2 =
                        // 0.5 and fraction 0.75 gives 0.25 × (1 − 2) × 2 + 2 = 1.5.
                        value = (1.0f - fraction) * (defaultValue - filterStep.maxValue) * 2.0f + filterStep.maxValue;
                    }
                }
            }
            int stepIndex = filterStep.index;
            ImageGLSurfaceView imageGLSurfaceView = filterView.glSurfaceView;
            // With no image handler loaded, the step's progress is still saved but nothing is sent
            // to the view.
            if (imageGLSurfaceView.mImageHandler != null) {
                // The intensity is stored before the counter check, so a dropped event still
                // leaves the latest value on the view.
                imageGLSurfaceView.mFilterIntensity = value;
                synchronized (imageGLSurfaceView.mSettingIntensityLock) {
                    // When the count is 0 the update is dropped, so a fast drag can skip values.
                    if (imageGLSurfaceView.mSettingIntensityCount <= 0) {
                        Log.i("libCGE_java", "Too fast, skipping...");
                        return;
                    }
                    // The count is decremented under the lock before the event is queued.
                    imageGLSurfaceView.mSettingIntensityCount = imageGLSurfaceView.mSettingIntensityCount - 1;
                }
                imageGLSurfaceView.queueEvent(new FilterRenderEvent(imageGLSurfaceView, stepIndex));
            }
        }
    }
}
