// Stand-in for the CGE image handler (native GPU filters): no effect is rendered; it keeps the config and intensity given and returns a copy of the input.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public String config = "";
    public float intensity = 1f;
    // The intensity given to each step of the config's filter chain (an @adjust step's value).
    public final java.util.Map<Integer, Float> stepIntensities = new java.util.HashMap<>();
    private Bitmap source;

    public void initWithBitmap(Bitmap bitmap) {
        source = bitmap;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setFilterIntensityAtIndex(float intensity, int index, boolean shouldProcess) {
        stepIntensities.put(index, intensity);
    }

    /**
     * Does nothing here, while the native handler runs the filter chain on the image.
     */
    public void processFilters() {
    }

    public void release() {
        source = null;
    }

    public Bitmap getResultBitmap() {
        return source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
