/*
 * Callback for a device room name request: a failure is only logged with its code, and a success
 * logs code, message and response, then stores the response as the application's package id.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class RoomNameCallback implements ICallback {
  final RoomNameBindCallback host;

  RoomNameCallback(RoomNameBindCallback host) {
    this.host = host;
  }

  @Override
  public void onFailure(int code, String message, String response) {
    LogUtil.s("SpecialVideoActivity", "MCSS update device room name failed code = " + code);
  }

  @Override
  public void onSuccess(int code, String message, String response) {
    Log.d("SpecialVideoActivity", "getDeviceRoomName success code = " + code + " msg = " + message + " response = " + response);
    // A null or empty response is ignored, so the earlier package id stays.
    if (!TextUtils.isEmpty(response)) {
      VelravikApplication.getInstance().setPackageId(response);
    }
  }
}
