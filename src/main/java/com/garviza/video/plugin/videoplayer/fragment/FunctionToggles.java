/*
 * Mutable flags for the player controls, each with a getter and setter, except calibrating, which
 * has only a setter. Two setters also push their value to the application singleton: setTalking
 * sets the cloud setting and setSoundOn sets the remote setting. Those two calls depend on
 * VelravikApplication.getInstance() returning an instance.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import app.VelravikApplication;

/**
 * Holds the on/off states of the player controls, all false until set.
 */
public class FunctionToggles {

    private FunctionToggleCallback callback;

    private boolean fullScreen = false;

    private boolean flipped = false;

    private boolean directionLocked = false;

    private boolean cruising = false;

    private boolean talking = false;

    private boolean soundOn = false;

    private boolean playing = false;

    private boolean recording = false;

    private boolean calibrating = false;

    /**
     * The callback is only stored, so passing null is accepted here.
     */
    public FunctionToggles(FunctionToggleCallback callback) {
        this.callback = callback;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public boolean isDirectionLocked() {
        return directionLocked;
    }

    public boolean isCruising() {
        return cruising;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setCalibrating(boolean calibrating) {
        this.calibrating = calibrating;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setDirectionLocked(boolean directionLocked) {
        this.directionLocked = directionLocked;
    }

    public void setCruising(boolean cruising) {
        this.cruising = cruising;
    }

    /**
     * Stores the flag and sets the application's cloud setting to the same value; the two stay
     * matched only while talking is changed through this method.
     */
    public void setTalking(boolean talking) {
        this.talking = talking;
        VelravikApplication.getInstance().setCloudEnabled(talking);
    }

    /**
     * Stores the flag and sets the application's remote setting to the same value, so turning
     * sound on here also enables that setting.
     */
    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        VelravikApplication.getInstance().setRemoteEnabled(soundOn);
    }

}
