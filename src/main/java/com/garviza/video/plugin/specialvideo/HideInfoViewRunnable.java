/*
 * Runnable that sets the pane close tip in the owner's pad container layout to GONE, so the tip is
 * removed from layout when it runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class HideInfoViewRunnable implements Runnable {
    final IpcVideoFragment2 owner;

    HideInfoViewRunnable(IpcVideoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.binding.padContainerLayout.paneCloseTip.setVisibility(View.GONE);
    }
}
