package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.zendanor.video.base.context.BaseVideoFragment2;

/**
 * The live page built on SPlayer, with the cloud and SD card recordings below the video.
 */
public class SpecialVideoFragment2 extends BaseVideoFragment2 {
    String TAG4 = "SpecialVideoFragment2";
    PlayerMode.PlayerModeType playerMode = PlayerMode.PlayerModeType.LIVE_PLAYER_MODE;

    public PlayerMode.PlayerModeType getPlayerMode() {
        return this.playerMode;
    }
}
