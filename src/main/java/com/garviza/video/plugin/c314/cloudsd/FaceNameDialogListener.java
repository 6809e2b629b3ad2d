/*
 * Handles the buttons of the face naming dialog: OK with a non-empty name sends the face's image
 * id, url and the name to the fragment's faceUserPresenter.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.text.TextUtils;
import android.view.View;

import com.zendanor.video.message.model.Face;
import com.zendanor.video.tip.EditDialog;

/**
 * Names the face of an alarm picture with the text entered in the dialog.
 */
final class FaceNameDialogListener implements EditDialog.EditDialogListener {
    private final SpecialCloudAndSDFragment2 fragment;
    private final Face face;

    FaceNameDialogListener(SpecialCloudAndSDFragment2 fragment, Face face) {
        this.fragment = fragment;
        this.face = face;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View btnView, EditDialog.EditDialogButton buttonName, String name) {
        if (buttonName == EditDialog.EditDialogButton.OK) {
            // OK with an empty name returns before dismiss, so the dialog stays open for input.
            if (TextUtils.isEmpty(name)) {
                return;
            }
            fragment.faceUserPresenter.addFaceName(face.getFace_image_id(), face.getFace_url(), name);
        }
        // Cancel or any other button just closes the dialog.
        dialog.dismiss();
    }
}
