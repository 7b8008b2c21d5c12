package common;

/**
 * Maps a tool id to its ordinal: tool ids start at 1, ordinals at 0.
 */
public final class EnumSupport {
    public static int ordinal(int id) {
        return id - 1;
    }
}
