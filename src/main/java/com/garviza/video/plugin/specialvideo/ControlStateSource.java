/*
 * Contract for querying playback, recording and talk state, and for stopping playback.
 */
package com.garviza.video.plugin.specialvideo;

public interface ControlStateSource {
	void stopPlayback();
	boolean isPlaying();
    boolean isRecording();
    boolean isTalking();
}
