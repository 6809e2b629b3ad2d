package com.garviza.video.plugin.specialvideo;

import android.content.Context;

import app.VelravikApplication;

import com.fenravio.libijkplayer.DeviceCommands;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.remote.task.StartVoipCallTask;
import com.zendanor.video.storage.PreferenceStore;

/**
 * What the dialogs of SpecialVideoFragment2 ask of the camera and the host: sleep, a VoIP call to
 * the camera, and the customer-service choice that the service page then opens.
 */
class SpecialPlayerPresenter {
    final String deviceId;
    final String deviceName;
    /** The service the user chose in the customer-service dialog. */
    Long serviceId;

    SpecialPlayerPresenter(String deviceId, String deviceName) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    void setSleep(boolean sleep) {
        DeviceCommands.setSleepStatus2(deviceId, sleep ? OnlineType.SLEEP : OnlineType.ONLINE);
    }

    /** The VoIP tip's "don't remind me again". */
    void rememberChoice(Context context) {
        PreferenceStore.getInstance(context).putInt2("voip_call_tips", 1);
    }

    /** The host binds first; the call screen starts once it is bound. */
    void startVoipCall() {
        new StartVoipCallTask(VelravikApplication.getInstance().getAppSecret(), deviceId, deviceName).run();
    }
}
