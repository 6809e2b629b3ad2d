/*
 * Handles the buttons of the face-naming dialog for a detected face. OK checks the name and saves
 * it through the fragment's face helper, CANCEL closes the dialog, and TIP opens a screen for
 * attaching the face to an existing user. The dialog is dismissed only after a save, a cancel, or
 * the launch of that screen.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Intent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.tip.EditDialog;
import com.zendanor.video.util.ToastUtil;

import java.io.Serializable;

class FaceNameInputListener implements EditDialog.EditDialogListener {
    final CloudTimelineFragment fragment;
    final Face face;

    FaceNameInputListener(CloudTimelineFragment fragment, Face pushMsg) {
        this.fragment = fragment;
        this.face = pushMsg;
    }

    @Override
    public void onButtonClick(EditDialog dialog, View view, EditDialog.EditDialogButton button, String name) {
        if (button == EditDialog.EditDialogButton.OK) {
            // Names over 8 chars are refused and the dialog stays open, so 9 characters shows the
            // limit toast. Length counts UTF-16 units. name must be non-null.
            if (name.length() > 8) {
                ToastUtil.show(BaseApplication.appContext,
                        fragment.getResources().getString(R.string.face_name_max_char));
            } else if (name.getBytes().length == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_min_tip);
            } else {
                dialog.dismiss();
                fragment.faceHelper.addFaceName(face.getFace_image_id(), face.getFace_url(), name);
            }
        } else if (button == EditDialog.EditDialogButton.CANCEL) {
            dialog.dismiss();
        } else if (button == EditDialog.EditDialogButton.TIP) {
            // A detached fragment has no activity, so TIP then does nothing and the dialog stays
            // open.
            if (fragment.getActivity() == null) return;
            Intent intent = new Intent(fragment.getActivity(), AddExistUserActivity.class);
            intent.putExtra("face_image_id", face.getFace_image_id());
            intent.putExtra("face_url", face.getFace_url());
            intent.putExtra("face_user_list", (Serializable) fragment.faceList);
            // The result for request code 1001 goes to the host activity, since the activity and
            // not the fragment starts the screen.
            fragment.getActivity().startActivityForResult(intent, 1001);
            dialog.dismiss();
        }
    }
}
