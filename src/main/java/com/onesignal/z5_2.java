// App arithmetic that R8 parked in a library package.
package com.onesignal;

public final class z5_2 {
    /** (a - b) * c + d: with a = 1 and b = f, the lower end of a linear interpolation plus d. */
    public static float b(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
