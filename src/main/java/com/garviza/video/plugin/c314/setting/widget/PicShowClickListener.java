package com.garviza.video.plugin.c314.setting.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the picture's frame closes the dialog.
 */
class PicShowClickListener implements View.OnClickListener {
    final Dialog dialog;

    PicShowClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
