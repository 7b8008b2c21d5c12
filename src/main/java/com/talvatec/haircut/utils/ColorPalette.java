// The colours the pickers offer: text colour, text background and the ratio screen's background colour.
package com.talvatec.haircut.utils;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette {
    /**
     * Returns a new mutable list of 24 hex strings on each call, so a caller can change its list
     * without affecting others.
     */
    public static ArrayList<String> colors() {
        return new ArrayList<>(List.of(
                "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0",
                "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688",
                "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
                "#FF5722", "#795548", "#607D8B", "#FFCDD2", "#C8E6C9", "#BBDEFB"));
    }
}
