/*
 * Expected call order: create the RenderScript, build input and output allocations with
 * createFromBitmap, call setRadius and setInput, run forEach(output), then copyTo on the output
 * allocation. forEach writes straight into the output's bitmap, so copyTo into that same bitmap
 * has nothing left to do. The destroy methods are empty, so objects need no cleanup order.
 */
package com.talvatec.haircut.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.BaseObj;
import android.renderscript.Element;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.nio.ByteBuffer;

/**
 * Robolectric has no RenderScript: these shadows (registered in robolectric.properties, so the
 * tests and the start runner get them) do ScriptIntrinsicBlur's Gaussian blur on the CPU.
 * An allocation made from a bitmap shares that bitmap's pixels, as the real one does.
 */
public class RenderScriptShadows {

    @Implements(RenderScript.class)
    public static class ShadowRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            // newInstanceOf builds the object without running its real constructor, so no native
            // context is created.
            return Shadow.newInstanceOf(RenderScript.class);
        }

        @Implementation
        protected void destroy() {
        }
    }

    @Implements(BaseObj.class)
    public static class ShadowBaseObj {
        @Implementation
        protected void destroy() {
        }
    }

    @Implements(Element.class)
    public static class ShadowElement extends ShadowBaseObj {
        @Implementation
        protected static Element U8_4(RenderScript rs) {
            return Shadow.newInstanceOf(Element.class);
        }
    }

    @Implements(Allocation.class)
    public static class ShadowAllocation extends ShadowBaseObj {
        /**
         * The bitmap set by createFromBitmap; forEach reads and writes its pixels directly.
         */
        Bitmap bitmap;

        @Implementation
        protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
            Allocation allocation = Shadow.newInstanceOf(Allocation.class);
            ((ShadowAllocation) Shadow.extract(allocation)).bitmap = bitmap;
            return allocation;
        }

        @Implementation
        protected void copyTo(Bitmap target) {
            // Copying a bitmap onto itself would change nothing, so only a different target is
            // filled. That target needs at least as many bytes as the source.
            if (target != bitmap) {
                ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(pixels);
                pixels.rewind();
                target.copyPixelsFromBuffer(pixels);
            }
        }
    }

    @Implements(ScriptIntrinsicBlur.class)
    public static class ShadowScriptIntrinsicBlur extends ShadowBaseObj {
        /**
         * The radius forEach uses if setRadius is never called.
         */
        float radius = 5;
        Allocation input;

        @Implementation
        protected static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
            return Shadow.newInstanceOf(ScriptIntrinsicBlur.class);
        }

        @Implementation
        protected void setRadius(float radius) {
            // Accepts 0 < r <= 25: 25 passes, while 0, negatives and 25.1 throw and leave the
            // previous radius in place.
            if (radius <= 0 || radius > 25) {
                throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
            }
            this.radius = radius;
        }

        @Implementation
        protected void setInput(Allocation input) {
            this.input = input;
        }

        // A separable Gaussian with RenderScript's sigma, edges clamped, on the four 8-bit channels.
        @Implementation
        protected void forEach(Allocation output) {
            // setInput must have been called first, and both allocations must come from
            // createFromBitmap so their shadows hold bitmaps.
            Bitmap in = ((ShadowAllocation) Shadow.extract(input)).bitmap;
            Bitmap out = ((ShadowAllocation) Shadow.extract(output)).bitmap;
            // Radius 5 gives r = 5, sigma = 0.4 * 5 + 0.6 = 2.6 and an 11-tap kernel. A fractional
            // radius such as 2.5 rounds the reach up to r = 3.
            int w = in.getWidth(), h = in.getHeight(), r = (int) Math.ceil(radius);
            double sigma = 0.4 * radius + 0.6, sum = 0;
            double[] kernel = new double[2 * r + 1];
            for (int i = -r; i <= r; i++) {
                sum += kernel[i + r] = Math.exp(-i * i / (2 * sigma * sigma));
            }
            // Normalising makes the weights sum to 1, so a flat area keeps its value and the sum
            // of products stays within 0..255.
            for (int i = 0; i < kernel.length; i++) {
                kernel[i] /= sum;
            }
            // Assumes four bytes per pixel, as in ARGB_8888, and an output bitmap with the same
            // dimensions as the input.
            ByteBuffer pixels = ByteBuffer.allocate(w * h * 4);
            in.copyPixelsToBuffer(pixels);
            byte[] a = pixels.array(), b = new byte[a.length];
            // The horizontal pass goes from a into b and the vertical pass from b back into a. The
            // input bitmap is not touched until the end, so the output may be the same bitmap as
            // the input.
            pass(a, b, w, h, kernel, r, true);
            pass(b, a, w, h, kernel, r, false);
            out.copyPixelsFromBuffer(ByteBuffer.wrap(a));
        }

        static void pass(byte[] from, byte[] to, int w, int h, double[] kernel, int r, boolean across) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    for (int c = 0; c < 4; c++) {
                        double s = 0;
                        for (int i = -r; i <= r; i++) {
                            // Neighbours outside the image are clamped to the nearest edge pixel,
                            // so border pixels weigh more near the edges.
                            int xx = across ? Math.max(0, Math.min(w - 1, x + i)) : x;
                            int yy = across ? y : Math.max(0, Math.min(h - 1, y + i));
                            s += kernel[i + r] * (from[(yy * w + xx) * 4 + c] & 255);
                        }
                        // Each channel, alpha included, is blurred alone. The rounded sum stays in
                        // 0..255, so the byte cast reads back correctly through & 255.
                        to[(y * w + x) * 4 + c] = (byte) Math.round(s);
                    }
                }
            }
        }
    }
}
