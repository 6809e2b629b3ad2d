package com.garviza.video.plugin.c314.player.config;

/**
 * Fixed player proportions: the 16:9 frame of the live picture and the zoom it starts at.
 */
public class PlayerMode {
    public static final float VIDEO_ASPECT_RATIO = 16f / 9f;

    public static final float DEFAULT_RATIO = VIDEO_ASPECT_RATIO;

    public static final float DEFAULT_SCALE = 1.0f;
}
