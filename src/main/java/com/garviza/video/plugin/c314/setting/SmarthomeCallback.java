/*
 * Result callback for a smarthome plugin call. Both outcomes log the code, message and response
 * under the SmarthomeManager2 tag. Only failure also shows a retry toast, moved onto the
 * activity's UI thread through runOnUiThread.
 */
package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class SmarthomeCallback implements ICallback {

    final Activity activity;

    SmarthomeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        LogUtil.e("SmarthomeManager2", "openVmall onFailure : i : " + code + " s: " + msg + " s1 : " + response);
        activity.runOnUiThread(new ShowRetryToastRunnable(this));
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        LogUtil.e("SmarthomeManager2", "openVmall :  s: " + msg + " s1 : " + response);
    }

}
