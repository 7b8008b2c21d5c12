// Stand-in for the image slider's page transform type; the stand-in slider switches pages without a transform.
package com.smarteist.autoimageslider;

/**
 * Only DEPTHTRANSFORMATION; the library lists many more transforms.
 */
public enum SliderAnimations {
    DEPTHTRANSFORMATION
}
