package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.tip.TipDialog;

/**
 * Confirm button of the "recording is being prepared" tip. It only dismisses the dialog.
 */
class RecordPrepareClickListener implements TipDialog.OnButtonClickListener {
    final CloudAndSdFragment fragment;

    RecordPrepareClickListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        dialog.dismiss();
    }
}
