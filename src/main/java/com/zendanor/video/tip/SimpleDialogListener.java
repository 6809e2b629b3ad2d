package com.zendanor.video.tip;

import android.view.View;

/**
 * A CommonDialog2 listener that dismisses the dialog, then calls onOk or onCancel.
 */
public class SimpleDialogListener implements CommonDialog2.CommonDialogListener {

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            onOk();
        } else {
            onCancel();
        }
    }

    public void onOk() {
    }

    public void onCancel() {
    }
}
