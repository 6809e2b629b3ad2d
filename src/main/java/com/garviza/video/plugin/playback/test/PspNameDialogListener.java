/*
 * Checks the name typed in the preset dialog. On OK with a valid name, it stores the name on the
 * helper's current point, marks the edit as an add, sends the point to the device and closes the
 * dialog. Any other button just closes it.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;

class PspNameDialogListener implements SetPspDialog.OnConfirmListener {
    final PspDialogRunnable owner;
    PspNameDialogListener(PspDialogRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(SetPspDialog setPspDialog, View view, SetPspDialog.DialogButton dialogButton, String pspName) {
        if (dialogButton == SetPspDialog.DialogButton.OK) {
            // Surrounding whitespace is removed first, so "  ab " counts as 2 characters. A valid
            // name has 1 to 8 characters. A 9-character name gets the too-long tip and an empty
            // one the too-short tip, and in both cases the dialog stays open.
            pspName = pspName.trim();
            if (pspName.length() > 8) {
                ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_tip);
            } else if (pspName.length() == 0) {
                ToastUtil.show(BaseApplication.appContext, R.string.psp_set_name_min_tip);
            } else if (pspName.contentEquals("\n")) {
                ToastUtil.show(BaseApplication.appContext, R.string.set_name_error);
            } else {
                owner.owner.editType = PspPointHelper.PspEditType.add_Psp;
                owner.owner.currentPsp.setPsp_name(pspName);
                Log.d("PspViewHelper", "begin add psp");
                // currentPsp must be non-null here; the dialog closes only after the command has
                // been sent.
                DeviceCommands.setPresetPointWithListener(owner.owner.fragment.deviceId, owner.owner.currentPsp, owner.owner.getCallback());
                setPspDialog.dismiss();
            }
        } else {
            setPspDialog.dismiss();
        }
    }
}
