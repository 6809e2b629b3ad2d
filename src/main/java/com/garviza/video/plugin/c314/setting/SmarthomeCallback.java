package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SmarthomeCallback implements ICallback {

    final Activity activity;

    SmarthomeCallback(Activity gDSettingActivity) {
        this.activity = gDSettingActivity;
    }

    /**
     * The toast goes through runOnUiThread, so it shows whichever thread reports the failure.
     */
    @Override
    public void onFailure(int i, String s, String s1) {
        LogUtil.e("SmarthomeManager2", "openVmall onFailure : i : " + i + " s: " + s + " s1 : " + s1);
        activity.runOnUiThread(new ShowRetryToastRunnable(this));
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        // Success only logs and leaves the activity unchanged.
        LogUtil.e("SmarthomeManager2", "openVmall :  s: " + s + " s1 : " + s1);
    }

}
