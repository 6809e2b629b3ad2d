/*
 * Runnable that sets the psp close tip in the owner's psp control layout to GONE, so the tip no
 * longer takes space in layout.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class HidePspTipRunnable implements Runnable {
    final IpcVideoFragment2 owner;

    HidePspTipRunnable(IpcVideoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.binding.pspControlLayout.pspCloseTip.setVisibility(View.GONE);
    }
}
