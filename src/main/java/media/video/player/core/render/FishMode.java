package media.video.player.core.render;

/**
 * How a renderer unwarps a fish-eye picture.
 */
public enum FishMode {
    /** The picture as the lens gives it. */
    ORIGINAL
}
