/*
 * Handles the two buttons of the storage-error permission dialog on a cloud SD fragment.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.widget.PermissionDialog;

class DialogCallback implements PermissionDialog.Callback {
    final CloudSdFragment presenter;

    DialogCallback(CloudSdFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        // Confirm moves on to the fragment's format confirmation dialog.
        presenter.showFormatConfirmDialog();

    }

    @Override
    public void cancel() {
        // Cancel dismisses the fragment's storage error dialog and does nothing else.
        presenter.storageErrorDialog.dismiss();

    }
}
