package com.fenravio.libijkplayer.widget;

import com.fenravio.libijkplayer.mode.PlayType;

/**
 * Enables or disables the speed, screenshot, record and mute controls together, dimming disabled
 * ones to half opacity.
 */
class ControlsEnabledUpdater implements Runnable {
    final VideoPlayer player;
    final boolean enabled;

    ControlsEnabledUpdater(VideoPlayer player, boolean enabled) {
        super();
        this.player = player;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Mute stays disabled while playing back faster than 1x
        if (player.cloudSpeed <= 1 || player.playType != PlayType.CLOUD_ALL_DAY_PLAY) {
            if (player.sdSpeed <= 1 || player.playType != PlayType.SD_PLAYTYPE) {
                player.muteButton.setEnabled(enabled);
            } else {
                player.muteButton.setEnabled(false);
            }
        } else {
            player.muteButton.setEnabled(false);
        }
        // The speed, screenshot and record controls follow enabled directly, with no speed check.
        player.speedText.setEnabled(enabled);
        player.screenshotButton.setEnabled(enabled);
        player.recordButton.setEnabled(enabled);


        if (enabled) {
            player.speedText.setAlpha(1F);
            // The alpha repeats the mute speed check, so a mute button forced off is still drawn
            // at 0.5 while the others are at 1.
            if (player.cloudSpeed <= 1 || player.playType != PlayType.CLOUD_ALL_DAY_PLAY) {
                if (player.sdSpeed <= 1 || player.playType != PlayType.SD_PLAYTYPE) {
                    player.muteButton.setAlpha(1F);
                } else {
                    player.muteButton.setAlpha(0.5F);
                }
            } else {
                player.muteButton.setAlpha(0.5F);
            }

            player.screenshotButton.setAlpha(1F);
            player.recordButton.setAlpha(1F);

        } else {
            // With controls disabled, all four are drawn at 0.5 regardless of speed.
            player.muteButton.setAlpha(0.5F);
            player.speedText.setAlpha(0.5F);
            player.screenshotButton.setAlpha(0.5F);
            player.recordButton.setAlpha(0.5F);
        }
    }
}
