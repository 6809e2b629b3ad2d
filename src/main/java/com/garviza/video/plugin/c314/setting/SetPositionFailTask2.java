/*
 * A Runnable that, on run, shows the set-position failure toast. It then sets
 * activity.devicePositionName back to the value from getPackageId(), which SetPositionTask writes
 * on success.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class SetPositionFailTask2 implements Runnable {

    final SettingActivity activity;

    SetPositionFailTask2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.set_position_fail);
        activity.devicePositionName = VelravikApplication.getInstance().getPackageId();
    }
}
