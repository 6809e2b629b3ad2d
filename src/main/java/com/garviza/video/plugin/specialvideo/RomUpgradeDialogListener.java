/*
 * Dialog callback for a firmware upgrade prompt. OK opens the host app's device upgrade screen by
 * explicit component. Any other button stores the current time in seconds and the offered version
 * in preferences, then logs the ignored version.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class RomUpgradeDialogListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;
    final String newVersion;

    RomUpgradeDialogListener(SpecialVideoFragment specialVideoFragment, String newVersion) {
        this.fragment = specialVideoFragment;
        this.newVersion = newVersion;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View anchorView, CommonDialog2.CommonDialogButton clickButton) {
        if (clickButton == CommonDialog2.CommonDialogButton.OK) {
            //打开升级页面
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome",
                    "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // The fragment may be detached when the button is pressed. The null check then skips
            // the launch, but the dialog is still dismissed.
            if(fragment.getActivity() != null) {
            	fragment.getActivity().startActivity(intent);
            }
        } else {
            //忽略本次提醒
            long time2 = System.currentTimeMillis() / 1000;
            PreferenceStore.getInstance(fragment.getContext()).putLong2("0", time2);
            PreferenceStore.getInstance(fragment.getContext()).putString2("new_version", this.newVersion);
            Log.e("SmartHome", "Rom ignore : " + this.newVersion);
        }
        dialog.dismiss();
    }
}
