package com.zendanor.video.util;

/**
 * The plugin's name for the player's dp and screen-size helpers (com.velravik.player.DensityUtil).
 */
public class DensityUtil extends com.velravik.player.DensityUtil {
}
