// A small arithmetic helper; the cut-out screen's contrast bar uses it.
package com.talvatec.haircut.utils;

public final class MathUtils {
    /** (a - b) * times + plus. With a = 1 and b = f it is the linear blend (1 - f) * times + plus. */
    public static float differenceTimesPlus(float a, float b, float times, float plus) {
        return (a - b) * times + plus;
    }
}
