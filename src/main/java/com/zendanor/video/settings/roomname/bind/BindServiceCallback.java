/*
 * Continues a room rename after RoomNamePresenter's smart-home service bind. A failed bind shows
 * the rename error. A successful bind sets the room name with the stored device id and name, and
 * RenameResultCallback reads the name back from this object to report success.
 */
package com.zendanor.video.settings.roomname.bind;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback implements ICallback {
    final RoomNamePresenter presenter;
    final String deviceId;
    final String roomName;

    BindServiceCallback(RoomNamePresenter roomNamePresenter, String deviceId, String roomName) {
        this.presenter = roomNamePresenter;
        this.deviceId = deviceId;
        this.roomName = roomName;
    }

    @Override
    public void onFailure(int code, String description, String extra) {
        this.presenter.view.showRenameError();
    }

    @Override
    public void onSuccess(int code, String description, String extra) {
        // Service is bound; now apply the new room name.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).setDeviceRoomName(deviceId, roomName, new RenameResultCallback(this));
    }
}
