package com.garviza.video.plugin.specialvideo;

class VoiceToggleRunnable implements Runnable {

    final int speed;

    final SpeedPopupItemClickListener listener;

    VoiceToggleRunnable(SpeedPopupItemClickListener speedPopupItemClickListener, int i) {
        this.listener = speedPopupItemClickListener;
        this.speed = i;
    }

    @Override
    public void run() {
        // Sound is on only at speed 1; any other speed mutes playback, and the label reads, for
        // example, "2x".
        if (this.speed == 1) {
            this.listener.f.video_player.setVioceEnable(true);
        } else {
            this.listener.f.video_player.setVioceEnable(false);
        }
        this.listener.t.setText(this.speed + "x");
    }
}
