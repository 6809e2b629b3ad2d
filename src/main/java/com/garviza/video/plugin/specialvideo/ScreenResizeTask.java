/*
 * Runnable that calls setSize on the play fragment layout with false and the fixed ratio
 * 1.3333334, about 4/3.
 */
package com.garviza.video.plugin.specialvideo;

class ScreenResizeTask implements Runnable {
    final IpcVideoFragment2 owner;

    ScreenResizeTask(IpcVideoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setSize(false, 1.3333334F, owner.binding.rlPlayFragment);
    }
}
