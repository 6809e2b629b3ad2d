/*
 * A CommonDialog2 listener. On OK it opens TimingCruiseActivity for the device id from
 * SpecialVideoFragment.getCruiseDeviceId(), and it dismisses the dialog after any button.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.setting.cruise.TimingCruiseActivity;
import com.zendanor.video.tip.CommonDialog2;

class CruiseDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    CruiseDialogListener(SpecialVideoFragment target) {
        fragment = target;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            // The device id comes from a static getter, not from this fragment instance.
            TimingCruiseActivity.start(fragment.getActivity(), SpecialVideoFragment.getCruiseDeviceId());
        }
        dialog.dismiss();
    }
}
