/*
 * A Runnable that undoes a failed rename on screen: it resets the activity's name label to the
 * application's product name, then toasts the failure text with the rejected name appended.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class SetDevNameFailTask implements Runnable {
    final SettingActivity activity;

    final String deviceName;

    SetDevNameFailTask(SettingActivity activity, String deviceName) {
        this.activity = activity;
        this.deviceName = deviceName;
    }

    @Override
    public void run() {
        activity.deviceName.setText(VelravikApplication.getInstance().getProductName());
        // Example: for a requested name Kitchen, the toast shows the set_dev_name_fail string, one
        // space, then Kitchen.
        ToastUtil.show(BaseApplication.context, activity.getResources().getString(R.string.set_dev_name_fail) + " " + deviceName);
    }
}
