/*
 * A plain holder of a text sticker's text and style, plus one shared list of preset shadows.
 */
package model;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * The text and style of a text sticker, as the text editor sets it and TextSticker draws it.
 */
public class TextStickerData {
    public String text;
    public int textSize;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int backgroundColor;
    public int backgroundAlpha;
    public boolean hasBackground;
    public int cornerRadius;
    public int paddingWidth;
    public int paddingHeight;
    public int textAlignment;
    // The font's index in the font list.
    public int selectedPosition;
    public Shader shader;
    public int width;
    public int height;
    /**
     * One of the presets below, or null if none was set.
     */
    public ShadowStyle shadow;

    /**
     * Static, so every sticker and caller shares one list.
     */
    private static final ArrayList<ShadowStyle> shadows = new ArrayList<>();

    static {
        // Index 0 has zero radius, zero offsets and a transparent colour, so it casts no visible
        // shadow.
        shadows.add(new ShadowStyle(0, 0, 0, Color.TRANSPARENT));
        shadows.add(new ShadowStyle(4, 3, 3, Color.BLACK));
        shadows.add(new ShadowStyle(10, 6, 6, Color.BLACK));
        shadows.add(new ShadowStyle(12, 0, 0, Color.WHITE));
        shadows.add(new ShadowStyle(8, 4, 4, Color.RED));
        // A negative dx shifts this shadow left, unlike the others.
        shadows.add(new ShadowStyle(8, -4, 4, Color.BLUE));
    }

    public static ArrayList<ShadowStyle> getShadowList() {
        // The shared list itself is returned, not a copy, so any change a caller makes is seen
        // everywhere.
        return shadows;
    }

    public static class ShadowStyle {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public ShadowStyle(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
