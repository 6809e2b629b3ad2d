/*
 * Reports a failed position update by showing the set_position_fail toast and setting the
 * devicePosition label to the text returned by getPackageId(). It touches a view, so it must run
 * on the UI thread.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class SetPositionFailTask implements Runnable {
    final SettingForGDActivity activity;

    SetPositionFailTask(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(BaseApplication.appContext, R.string.set_position_fail);
        activity.devicePosition.setText(VelravikApplication.getInstance().getPackageId());
    }
}
