/*
 * Button listener for the HwCommonDialog that asks for the overlay permission. OK tries to open
 * the system overlay-permission settings screen for this app's package, and any press then
 * dismisses the dialog. If the screen cannot be opened, a toast is shown instead and the dialog
 * still closes.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.util.ToastUtil;

class OverlayPermissionListener implements HwCommonDialog.HwCommonDialogListener {
    final VideoControlFragment fragment;

    OverlayPermissionListener(VideoControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(HwCommonDialog dialog, View view, HwCommonDialog.HwCommonDialogButton button) {
        if (button == HwCommonDialog.HwCommonDialogButton.OK) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The "package:" data URI points the settings screen at this app, built from the
                // running application's package name.
                intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
                fragment.getActivity().startActivity(intent);
            } catch (Exception exception) {
                ToastUtil.show(fragment.getContext(), R.string.smarthome_pip_permission_jump_fail);
                exception.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
