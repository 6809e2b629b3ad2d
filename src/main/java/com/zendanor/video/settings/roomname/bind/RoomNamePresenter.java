/*
 * Starts a device room rename by binding the smart-home service for the plugin package.
 * BindServiceCallback and RenameResultCallback then carry the device id and name through to the
 * view held in the view field.
 */
package com.zendanor.video.settings.roomname.bind;

import app.VelravikApplication;

import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.roomname.view.RoomNameView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

public class RoomNamePresenter implements RoomNameActions {
    RoomNameView view;

    public RoomNamePresenter(RoomNameView v) {
        this.view = v;
    }

    @Override
    public void renameDevice(String deviceId, String roomName) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(BaseApplication.appContext, "com.garviza.video.plugin", new BindServiceCallback(this, deviceId, roomName));
    }
}
