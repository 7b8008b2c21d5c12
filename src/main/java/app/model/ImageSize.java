/*
 * Immutable pair of ints fixed in the constructor; nothing here reduces the ratio or rejects zero
 * or negative values.
 */
package app.model;

/** A frame ratio as width to height. */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
