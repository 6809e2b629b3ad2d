/*
 * Handles the answer to the delete confirmation that DeleteMenuClickListener builds. OK asks the
 * activity's presenter to delete the face at its list position, and any button closes the dialog.
 */
package com.zendanor.video.settings.hqfrs;

import android.view.View;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.tip.TipDialog;

class DeleteConfirmListener implements TipDialog.OnButtonClickListener {

    final DeleteMenuClickListener menuClickListener;
    final UserFaceInfo info;
    final int position;

    DeleteConfirmListener(DeleteMenuClickListener menuClickListener, UserFaceInfo info, int position) {
        this.menuClickListener = menuClickListener;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View v, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            // deleteFace receives both the face record and the row position captured when the menu
            // item was tapped.
            menuClickListener.activity.presenter.deleteFace(info, position);
        }
        dialog.dismiss();
    }
}
