/*
 * Created for each dialog with the tapped tab button and its id; any answer first dismisses the
 * dialog, then OK switches the activity's tab and every other answer undoes the button's check.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.CompoundButton;

import com.garviza.video.plugin.R;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.tip.CommonDialog2;

/**
 * Answer to "switch tab while recording?": OK switches to the tapped tab, cancel unchecks it
 * again.
 */
class SwitchConfirmListener implements CommonDialog2.CommonDialogListener {
    final SpecialCloudAndSDActivity activity;
    final int id;
    final CompoundButton buttonView;

    SwitchConfirmListener(SpecialCloudAndSDActivity activity, int id, CompoundButton buttonView) {
        this.activity = activity;
        this.id = id;
        this.buttonView = buttonView;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialog2.CommonDialogButton buttonName) {
        dialog.dismiss();
        if (buttonName == CommonDialog2.CommonDialogButton.OK) {
            // Only btn_left_frag maps to the cloud tab; any other id switches to the SD tab.
            activity.switchTab(id == R.id.btn_left_frag ? DeviceCategory.CLOUD : DeviceCategory.DISK);
        } else {
            // Unchecking reverts the tap so the current tab stays shown as selected.
            buttonView.setChecked(false);
        }
    }
}
