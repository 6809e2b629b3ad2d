/*
 * Opens the dialog for naming a new preset point. It shows the in-memory snapshot when one exists
 * and otherwise loads the saved image file; PspNameDialogListener handles the confirm result.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.psp.SetPspDialog;

class PspDialogRunnable implements Runnable {
    final PspPointHelper owner;
    PspDialogRunnable(PspPointHelper pspViewHelper) {
        this.owner = pspViewHelper;
    }
    @Override
    public void run() {
        SetPspDialog pspDialog = SetPspDialog.create(owner.fragment.getActivity())
                .setListener(new PspNameDialogListener(this));
        if (owner.snapshotBitmap != null) {
            pspDialog.setImage(owner.snapshotBitmap);
        } else {
            pspDialog.loadImage(owner.imagePath);
        }
        pspDialog.show();
    }
}
