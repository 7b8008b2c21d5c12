// Stand-in for the image slider's indicator animation type; the stand-in slider draws no indicator.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM here; the library's enum has more types.
 */
public enum IndicatorAnimationType {
    WORM
}
