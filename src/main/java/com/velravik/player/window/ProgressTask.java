/*
 * Runnable that shows the hint view with a number formatted through the same progress string
 * resource and percent-sign argument that LoadingView uses.
 */
package com.velravik.player.window;

/**
 * Shows a download progress over the player.
 */
class ProgressTask extends HintTask {
    final int progress;

    ProgressTask(Attacher attacher, int progress) {
        super(attacher);
        this.progress = progress;
    }

    @Override
    public void run() {
        showHint().setText(attacher.getContext().getString(com.velravik.player.R.string.progress, progress, "%"));
    }
}
