package media.video.player.core.render;

/**
 * How a renderer shows its picture.
 */
public enum DisplayMode {
    /** The whole picture, not zoomed or moved. */
    NORMAL
}
