/*
 * A CommonDialog2 listener. On OK it starts SpecialVideoFourActivity for the fragment's
 * fourScreenDeviceId, and it dismisses the dialog after every button.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class ReplayDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    ReplayDialogListener(SpecialVideoFragment target) {
        fragment = target;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            SpecialVideoFourActivity.start(fragment.fourScreenDeviceId);
        }

        dialog.dismiss();
    }
}
