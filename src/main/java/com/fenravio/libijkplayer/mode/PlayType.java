/*
 * Play types covering live, cloud clip, all-day cloud, SD_PLAYTYPE and NONE.
 */
package com.fenravio.libijkplayer.mode;

public enum PlayType {
    LIVE_PLAY,
    CLOUD_CLIPS_PLAY,
    CLOUD_ALL_DAY_PLAY,
    SD_PLAYTYPE,
    NONE,
}
