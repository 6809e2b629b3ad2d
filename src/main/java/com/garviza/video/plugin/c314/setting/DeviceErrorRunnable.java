package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/**
 * After a failed rename, shows the stored name again and a toast with the attempted name.
 */
class DeviceErrorRunnable implements Runnable {
    final SettingForGDActivity activity;
    final String msg;

    DeviceErrorRunnable(SettingForGDActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.deviceNameText = VelravikApplication.getInstance().getProductName();
        activity.deviceName.setText(activity.deviceNameText);
        ToastUtil.show(BaseApplication.appContext, activity.getResources().getString(R.string.set_dev_name_fail) + " " + msg);
    }
}
