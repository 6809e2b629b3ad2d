/*
 * Handles confirmation for multi-channel same-screen viewing: with more than four devices it shows
 * the multi-channel dialog; otherwise it joins the device ids into a string, saves it in
 * preferences and starts SpecialVideoFourActivity.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.storage.PreferenceStore;

import java.util.List;

class DeviceSelectListener implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    final List devices;

    DeviceSelectListener(IpcVideoFragment fragment, List devices) {
        this.fragment = fragment;
        this.devices = devices;
    }

    @Override
    public void onConfirm(boolean confirm) {
        // Five or more devices go to the dialog; exactly four still proceed to the four-screen
        // activity.
        if (devices.size() > 4) {
            fragment.showMultiChannelDialog();
        } else {
            // Each id is followed by a semicolon, so ids A and B give "A;B;" and an empty list
            // saves an empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < devices.size(); i++) {
                sb.append(((Device) devices.get(i)).getDeviceId()).append(";");
            }
            String localSelectedIds = sb.toString();
            LogUtil.d(IpcVideoFragment.TAG2, "onClickOk, local selected ids : " + localSelectedIds);
            PreferenceStore.getInstance(fragment.context).putString2("multi_channel_same_screen_select_device_ids", localSelectedIds);
            SpecialVideoFourActivity.startFour(fragment.context);
        }
    }
}
