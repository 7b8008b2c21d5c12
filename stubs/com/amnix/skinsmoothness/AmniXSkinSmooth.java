// Stand-in for the native AmniX skin smoothing library: a plain box blur mixed in by the level, then an optional log-curve brightening; the input is left untouched.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {
    public static AmniXSkinSmooth instance;

    // level 0 keeps the image; larger levels mix in more of the blur. brightness 0..20, 0 = unchanged.
    public Bitmap smooth(Bitmap src, int level, float brightness) {
        int w = src.getWidth();
        int h = src.getHeight();
        int r = Math.max(1, Math.max(w, h) / 200);
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] tmp = new int[in.length];
        int[] blur = new int[in.length];
        pass(in, tmp, h, w, w, 1, r);
        pass(tmp, blur, w, h, 1, w, r);
        float mix = level <= 0 ? 0f : level / (level + 100f);
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            curve[v] = brightness <= 0 ? v
                    : (int) Math.round(255 * Math.log(v / 255.0 * brightness + 1) / Math.log(brightness + 1));
        }
        for (int k = 0; k < in.length; k++) {
            int c = in[k];
            int out = c & 0xFF000000;
            for (int s = 16; s >= 0; s -= 8) {
                int a = c >> s & 255;
                int b = blur[k] >> s & 255;
                out |= curve[Math.round(a + (b - a) * mix)] << s;
            }
            blur[k] = out;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(blur, 0, w, 0, 0, w, h);
        return result;
    }

    // Box blur along lines: lines of len pixels, lineStep apart, step apart within a line.
    private static void pass(int[] s, int[] d, int lines, int len, int lineStep, int step, int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int k = 0; k < len; k++) {
                int rs = 0;
                int gs = 0;
                int bs = 0;
                int lo = Math.max(0, k - r);
                int hi = Math.min(len - 1, k + r);
                for (int t = lo; t <= hi; t++) {
                    int c = s[base + t * step];
                    rs += c >> 16 & 255;
                    gs += c >> 8 & 255;
                    bs += c & 255;
                }
                int n = hi - lo + 1;
                d[base + k * step] = s[base + k * step] & 0xFF000000 | rs / n << 16 | gs / n << 8 | bs / n;
            }
        }
    }
}
