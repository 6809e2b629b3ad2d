/*
 * Runnable that restarts the fragment's video player by calling replay when it runs.
 */
package com.garviza.video.plugin.specialvideo;

class PlayerResumeRunnable implements Runnable {

    private final IpcVideoFragment fragment;

    PlayerResumeRunnable(IpcVideoFragment ipcVideoFragment) {
        fragment = ipcVideoFragment;
    }

    @Override
    public void run() {
        fragment.video_player.replay();
    }
}
