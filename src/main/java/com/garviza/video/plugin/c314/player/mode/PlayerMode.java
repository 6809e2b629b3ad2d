package com.garviza.video.plugin.c314.player.mode;

/**
 * The player's screen layouts (portrait, landscape, four screens), its modes (live, cloud or SD
 * card playback) and the device's online states.
 */
public enum PlayerMode {
    PORTRAIT,
    LANDSCAPE,
    FOUR_SCREEN;

    public enum PlayerModeType {
        LIVE_PLAYER_MODE,
        CLOUD_PLAYER_MODE,
        SD_CARD_PLAYER_MODE
    }

    public enum DeviceOnlineState {
        ONLINE,
        SLEEP,
        OFFLINE
    }
}
