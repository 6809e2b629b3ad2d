package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

/**
 * After the position is saved, stores it as the package id and shows it in the position row.
 */
class DeviceMessageRunnable implements Runnable {
    final SettingForGDActivity activity;
    final String msg;

    DeviceMessageRunnable(SettingForGDActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.set_position_success);
        VelravikApplication.getInstance().setPackageId(msg);
        activity.devicePosition.setText(msg);
    }
}
