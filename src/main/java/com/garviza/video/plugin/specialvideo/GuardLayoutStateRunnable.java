package com.garviza.video.plugin.specialvideo;

/**
 * Disables the service and guard bar's two buttons, which take its taps, while a recording runs
 * (the voice-enabled flag, which onVoiceEnabledChanged hands on), and enables them again when the
 * recording stops.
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
        this.owner.binding.serviceAndGuardLayout.serviceButton.setEnabled(!this.state);
        this.owner.binding.serviceAndGuardLayout.guardButton.setEnabled(!this.state);
    }
}
