/*
 * Applies a chosen playback speed. Sound is enabled through setVioceEnable only at speed 1 and
 * disabled at any other speed. The label shows the speed followed by x, so speed 2 displays "2x".
 */
package com.garviza.video.plugin.specialvideo;

class VoiceToggleRunnable implements Runnable {

    final int speed;

    final SpeedPopupItemClickListener listener;

    VoiceToggleRunnable(SpeedPopupItemClickListener listener, int speed) {
        this.listener = listener;
        this.speed = speed;
    }

    @Override
    public void run() {
        if (this.speed == 1) {
            this.listener.fragment.video_player.setVioceEnable(true);
        } else {
            this.listener.fragment.video_player.setVioceEnable(false);
        }
        this.listener.speedText.setText(this.speed + "x");
    }
}
