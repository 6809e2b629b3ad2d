/*
 * Passes a tap on a row's device image to the adapter's device callback, but only when that row's
 * bean is in the unchecked state and a callback has been set.
 */
package com.garviza.video.plugin.panorama.test.adapter;

import android.view.View;

import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

class DeviceCheckClickListener implements View.OnClickListener {

    final MultiChannelBean device;
    final DeviceListAdapter adapter;
    final int position;

    DeviceCheckClickListener(DeviceListAdapter adapter, MultiChannelBean device, int position) {

        this.adapter = adapter;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Checked rows and rows in any other state, null included, ignore the tap entirely, so
        // only unchecked devices reach the callback.
        if(device.getDeviceCheck() == DeviceCheck.DEVICE_UNCHECK){
            if(adapter.deviceClickCallback!=null){
                adapter.deviceClickCallback.onDeviceClick(v, position, device);
            }
        }
    }
}
