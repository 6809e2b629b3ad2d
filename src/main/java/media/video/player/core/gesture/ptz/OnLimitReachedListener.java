package media.video.player.core.gesture.ptz;

/**
 * Hears a zoomed or dragged picture reaching an edge, so that the camera can turn that way.
 */
public interface OnLimitReachedListener {
    int LIMIT_LEFT = 2101;
    int LIMIT_RIGHT = 2102;
    int LIMIT_TOP = 2103;
    int LIMIT_BOTTOM = 2104;

    /**
     * @param direction one of the LIMIT_ codes
     * @param scale     the picture's zoom at that moment (1 when not zoomed)
     */
    void onLimitReached(int direction, float scale);
}
