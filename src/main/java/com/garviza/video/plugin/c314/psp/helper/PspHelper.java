package com.garviza.video.plugin.c314.psp.helper;

import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.garviza.video.plugin.c314.psp.callback.PspCallback;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Reads, turns to, renames and deletes the device's preset points (PSP) and reports the list to
 * its callback.
 */
public class PspHelper implements PlayerHelper, PlayerStateListener {

    private final PspCallback callback;
    private Device device;

    public PspHelper(PspCallback callback) {
        this.callback = callback;
    }

    /** The device answers for its first channel. */
    public void queryPspList(Device device, int channel) {
        if (device == null) {
            return;
        }
        this.device = device;
        callback.showProgress();
        DeviceCommands.getPresetPoint(device.getDeviceId(), this);
    }

    /** Preset points have no records of their own. */
    public void requestRecords(Device device, int channel, int groupId) {
    }

    /** Turns the camera to the preset point. */
    public void selectRange(Device device, int channel, int pspId) {
        DeviceCommands.callPresetPoint(device.getDeviceId(), pspId);
    }

    public void selectPsp(Device device, int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name) {
        onPspSelected(device, which, info, isDelete, isLast, isRename, name);
    }

    @Override
    public void onPspSelected(Device device, int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name) {
        if (isDelete) {
            info.setIs_set(false);
        } else if (isRename) {
            info.setPsp_name(name);
        }
        this.device = device;
        DeviceCommands.setPresetPointWithListener(device.getDeviceId(), info, this);
    }

    @Override
    public void onPlayerPrepared(DeviceCommand command, Object object) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPlayerReleased(DeviceCommand command, Object object) {
        if (command == DeviceCommand.GET_PSP_POINT) {
            callback.hideProgress();
            callback.onPspListChanged((List<Psp_PspInfo>) object);
        } else if (command == DeviceCommand.SET_PSP_POINT) {
            // The changed list is read back from the device.
            queryPspList(device, 1);
        }
    }
}
