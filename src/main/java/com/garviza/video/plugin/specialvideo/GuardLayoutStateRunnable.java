package com.garviza.video.plugin.specialvideo;

/**
 * Enables the service and guard bar while the video plays, and disables it otherwise.
 */
class GuardLayoutStateRunnable implements Runnable {
    final IpcVideoFragment2 owner;
    final boolean state;

    GuardLayoutStateRunnable(IpcVideoFragment2 owner, boolean state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        this.owner.binding.serviceAndGuardLayout.getRoot().setEnabled(this.state);
    }
}
