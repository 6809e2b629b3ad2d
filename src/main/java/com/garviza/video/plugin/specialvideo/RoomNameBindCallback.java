/*
 * Handles the reply to a room-name bind request. A failure is only logged with its code. On
 * success it asks SmarthomeManager2, keyed by the app secret, for the current user's device room
 * name, through a RoomNameCallback that wraps this callback.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class RoomNameBindCallback implements ICallback {
    final SpecialVideoActivity activity;

    RoomNameBindCallback(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        LogUtil.s("SpecialVideoActivity","MCSS update device room name bind host failed code = " + code);

    }

    @Override
    public void onSuccess(int code, String message, String response) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).getDeviceRoomName(VelravikApplication.getInstance().getUserId2(), new RoomNameCallback(this));
    }
}
