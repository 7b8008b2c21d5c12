package gl;

/**
 * The shared GL context that CGEImageHandler renders in off the GL thread. The CGE handler of this
 * build renders without GL, so there is no context to make current.
 */
public final class GlContextHolder {
    public static GlContextHolder getInstance() {
        return new GlContextHolder();
    }

    public void acquire() {
    }

    public void release() {
    }
}
