/*
 * Runs after a product name change: it refreshes the activity's cached product name from the
 * application store and shows a toast of a string resource, one space, then the given name.
 */
package com.garviza.video.plugin.device.setting.activity;

import app.VelravikApplication;

import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class GeneralSettingUpdateNameRunnable implements Runnable {
    final GeneralSettingActivity activity;
    final String name;

    GeneralSettingUpdateNameRunnable(GeneralSettingActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        activity.productName = VelravikApplication.getInstance().getProductName();
        ToastUtil.showToast(BaseApplication.appContext, BaseApplication.appContext.getString(2131559242) + " " + name);
    }
}
