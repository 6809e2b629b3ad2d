package com.garviza.video.plugin.playback.test;

/**
 * Opens the terms dialog for the clicked device once the check reports its terms not agreed yet.
 */
class PlayAfterTosRunnable implements Runnable {
    final TosStatusCallback owner;
    final String effectiveVersion;

    PlayAfterTosRunnable(TosStatusCallback tosStatusCallback, String effectiveVersion) {
        this.owner = tosStatusCallback;
        this.effectiveVersion = effectiveVersion;
    }

    @Override
    public void run() {
        owner.owner.activity.showTermsDialog(owner.owner.item.getDevice(), effectiveVersion, owner.owner.position);
    }
}
