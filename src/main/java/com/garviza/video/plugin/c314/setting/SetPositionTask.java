/*
 * A Runnable that confirms a position change when run. It shows the success toast, stores the
 * position in the application through setPackageId() and displays it in activity.devicePosition.
 */
package com.garviza.video.plugin.c314.setting;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class SetPositionTask implements Runnable {

    final SettingActivity activity;
    final String position;

    SetPositionTask(SettingActivity activity, String position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.set_position_success);
        // The stored value is what SetPositionFailTask2 later restores into devicePositionName on
        // failure.
        VelravikApplication.getInstance().setPackageId(position);
        activity.devicePosition.setText(position);
    }
}
