/*
 * Listener for the face-deletion confirm dialog; it holds the face and its list position until a
 * button is pressed.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.tip.CommonDialog2;

/**
 * Deletes the swiped face only on OK; either button closes the dialog.
 */
class DeleteFaceConfirmListener implements CommonDialog2.CommonDialogListener {
    /**
     * The listener that opened the dialog; deletion goes through its activity.
     */
    final FaceDeleteClickListener clickListener;
    final UserFaceInfo userFaceInfo;
    /**
     * The face's position in the list, passed to deleteFace together with the face.
     */
    final int position;

    DeleteFaceConfirmListener(FaceDeleteClickListener clickListener, UserFaceInfo userFaceInfo, int position) {
        this.clickListener = clickListener;
        this.userFaceInfo = userFaceInfo;
        this.position = position;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        // The dialog is dismissed before deleteFace runs.
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            clickListener.activity.deleteFace(userFaceInfo, position);
        }
    }
}
