package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;

import com.zendanor.video.base.context.BaseVideoFragment2;

/**
 * The all-in-one live page: live video with PTZ rocker, panorama, preset positions, IR remote,
 * sleep, picture-in-picture and the cloud and push switches.
 */
public class SpecialVideoFragment extends BaseVideoFragment2 implements ControlStateSource {
    private static final String TAG = "SpecialVideoFragment";
    boolean recording;
    boolean talking;
    boolean playing;

    /**
     * The activity offers every touch here first; true means the page consumed it.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void stopPlayback() {
        this.playing = false;
    }

    @Override
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    @Override
    public boolean isTalking() {
        return this.talking;
    }
}
