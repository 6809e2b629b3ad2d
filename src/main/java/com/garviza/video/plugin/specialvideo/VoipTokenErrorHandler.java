/*
 * Error action for a failed VoIP token request: it reports the failure with the elapsed call time
 * through pluginVoipEvent, shows a network error toast, calls dismiss2, then calls
 * AppCacheUtil.finishAll.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.functions.Action1;

class VoipTokenErrorHandler implements Action1<Throwable> {
  final VoipCallActivity activity;

  VoipTokenErrorHandler(VoipCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    // Stays empty unless the error is a PlatformApiError, so other throwables report only the
    // fixed code; a platform error with code 7 and description "bad" appends "7 bad" to the event
    // detail.
    String errStr = "";
    if (throwable instanceof PlatformApiError){
      PlatformApiError error = (PlatformApiError)throwable;
      errStr = error.getPlatformErrorCode() + " " + error.getErrorDescription();
    }
    Log.save(VoipCallActivity.TAG, "doVoiceCall, produceToken failed, e=" + LogUtil.codeOf(throwable));
    SmarthomeManager2
        .getInstance(VelravikApplication.getInstance().getAppSecret())
        .pluginVoipEvent(VelravikApplication.getInstance().getPluginKey(), "1005", 3,
            System.currentTimeMillis() - activity.callStartTime, "-50002 " + errStr);

    ToastUtil.show(activity, R.string.net_error_can_not_use);
    activity.dismiss2();
    AppCacheUtil.finishAll();
  }
}
