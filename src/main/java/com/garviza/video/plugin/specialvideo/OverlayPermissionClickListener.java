/*
 * Button handler for the overlay-permission tip dialog. It saves the tip's checkbox state through
 * the fragment's floatPresenter, opens the system screen for granting overlay permission on OK,
 * and then dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zendanor.video.tip.VoipTipDialog;

class OverlayPermissionClickListener implements VoipTipDialog.OnButtonClickListener {
    final SpecialVideoFragment fragment;

    OverlayPermissionClickListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onButtonClick(VoipTipDialog voipTipDialog, View view, VoipTipDialog.ButtonType buttonType) {
        // The checkbox state is saved for any button, not only OK.
        if (voipTipDialog.isChecked()) {
            fragment.floatPresenter.saveChecked(fragment.getContext());
        }
        if (buttonType == VoipTipDialog.ButtonType.OK) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            // The package: URI points the settings screen at this app's own entry rather than the
            // list of all apps.
            intent.setData(Uri.parse("package:" + app.VelravikApplication.getInstance().getPackageName()));
            fragment.getActivity().startActivity(intent);
        }
        voipTipDialog.dismiss();
    }
}
