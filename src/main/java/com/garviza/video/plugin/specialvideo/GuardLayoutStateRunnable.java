package com.garviza.video.plugin.specialvideo;

/**
 * Disables the service and guard bar while a recording runs (the voice-enabled flag, which
 * onVoiceEnabledChanged hands on), and enables it again when the recording stops.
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
        this.owner.binding.serviceAndGuardLayout.getRoot().setEnabled(!this.state);
    }
}
