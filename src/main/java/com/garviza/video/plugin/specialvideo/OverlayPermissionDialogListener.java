/*
 * Dialog callback that, on OK, opens the system screen for granting this app the
 * draw-over-other-apps permission. The dialog is dismissed for every button.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.tip.HwCommonDialog;
import com.zendanor.video.util.ToastUtil;

class OverlayPermissionDialogListener implements HwCommonDialog.HwCommonDialogListener {
    final SpecialVideoFragment fragment;

    OverlayPermissionDialogListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(HwCommonDialog baseDialog, View view, HwCommonDialog.HwCommonDialogButton hwCommonDialogButton) {
        if (hwCommonDialogButton == HwCommonDialog.HwCommonDialogButton.OK) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // The data URI is "package:" plus the application's package name, which points the
                // settings screen at this app's own entry.
                intent.setData(Uri.parse("package:" + VelravikApplication.getInstance().getPackageName()));
                this.fragment.getActivity().startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast(this.fragment.getContext(), R.string.smarthome_pip_permission_jump_fail);
                e.printStackTrace();
            }
        }
        baseDialog.dismiss();
    }
}
