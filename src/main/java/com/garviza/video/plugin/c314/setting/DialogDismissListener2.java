package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.setting.widget.ConfirmDialog;

/**
 * Closes the dialog it was built with when that dialog reports a dismiss.
 */
class DialogDismissListener2 implements ConfirmDialog.DismissListener {
    final SettingForGDActivity activity;

    final ConfirmDialog dialog;

    DialogDismissListener2(SettingForGDActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
