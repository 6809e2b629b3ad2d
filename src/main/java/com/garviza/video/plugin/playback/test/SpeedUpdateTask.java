/*
 * Applies a chosen playback speed to the player screen by setting the speed label and the enabled
 * state of errorText.
 */
package com.garviza.video.plugin.playback.test;

class SpeedUpdateTask implements Runnable {
    final SpeedPopupClickListener panel;
    final int speed;

    SpeedUpdateTask(SpeedPopupClickListener panel, int speed) {
        this.panel = panel;
        this.speed = speed;
    }

    @Override
    public void run() {
        // errorText is enabled only at speed 1 during cloud all-day or SD playback; any other
        // speed or play type disables it.
        if (speed == 1) {
            if (panel.fragment.player.getPlayType() == com.fenravio.libijkplayer.mode.PlayType.CLOUD_ALL_DAY_PLAY || panel.fragment.player.getPlayType() == com.fenravio.libijkplayer.mode.PlayType.SD_PLAYTYPE) {
                panel.fragment.setViewEnabled(panel.fragment.binding.errorText, true);
            } else {
                panel.fragment.setViewEnabled(panel.fragment.binding.errorText, false);
            }
        } else {
            panel.fragment.setViewEnabled(panel.fragment.binding.errorText, false);
        }
        // The label is the integer speed with an x after it, so 2 shows "2x".
        panel.speedView.setText(speed + "x");
    }
}
