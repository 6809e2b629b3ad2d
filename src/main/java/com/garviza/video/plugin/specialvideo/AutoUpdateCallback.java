/*
 * Receives the result of the auto-update change requested by AutoUpdateDialogListener: a failure
 * shows the set_fail toast and logs the code, message and response, while a success logs them and
 * calls DeviceCommands.setAutoUpdateStatus2 with 2 for the device.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.huawei.smarthome.plugin.communicate.ICallback;

class AutoUpdateCallback implements ICallback {
    final AutoUpdateDialogListener owner;

    AutoUpdateCallback(AutoUpdateDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        // The activity is reached through three owner hops: the dialog listener, then
        // UserGuideFinishListener, then IpcVideoFragment2.
        ToastUtil.show(this.owner.owner.owner.getActivity(), R.string.set_fail);
        Log.e("IpcVideoFragment2", "onCheckedChanged onFailure errcode =" + code + ",errMsg=" + message + ",response=" + response);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        Log.w("IpcVideoFragment2", "onCheckedChanged onSuccess code =" + code + ",msg=" + message + ",response=" + response);
        // The device id comes from the same IpcVideoFragment2 that showed the guide.
        String deviceId = this.owner.owner.owner.deviceId;
        DeviceCommands.setAutoUpdateStatus2(deviceId, 2);
    }
}
