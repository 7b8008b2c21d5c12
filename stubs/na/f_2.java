// Stand-in for the image slider's indicator animation type (R8 name); the stand-in slider draws no indicator.
package na;

public enum f_2 {
    WORM
}
