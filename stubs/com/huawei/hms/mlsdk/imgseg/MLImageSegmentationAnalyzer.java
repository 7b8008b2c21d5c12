// Stand-in for Huawei ML Kit's segmentation analyzer: no model; pixels close to the top-left corner colour become transparent, the rest is kept.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import java.io.IOException;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public final class MLImageSegmentationAnalyzer {
    private static final int TOLERANCE = 90;

    /**
     * Works out the result on the calling thread before returning; ML Kit analyses in the
     * background.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap src = frame.readBitmap();
        if (src == null) {
            return new Task<>(null, new IllegalArgumentException("frame has no bitmap"));
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int corner = px[0];
        for (int k = 0; k < px.length; k++) {
            int c = px[k];
            int d = Math.abs((c >> 16 & 255) - (corner >> 16 & 255))
                    + Math.abs((c >> 8 & 255) - (corner >> 8 & 255))
                    + Math.abs((c & 255) - (corner & 255));
            if (d <= TOLERANCE) {
                px[k] = c & 0x00FFFFFF;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return new Task<>(new MLImageSegmentation(out), null);
    }

    public void stop() throws IOException {
    }
}
