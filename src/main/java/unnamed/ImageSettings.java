/*
 * A single mutable static, read by every save task in the process.
 */
package unnamed;

// Extension of the saved images; StartCropActivity sets it from the picture it opens.
public final class ImageSettings {
    public static String extension = ".jpg";
}
