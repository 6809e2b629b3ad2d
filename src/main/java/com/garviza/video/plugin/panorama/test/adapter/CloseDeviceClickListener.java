/*
 * Forwards a tap on a list row's close control to the adapter's close callback, passing the row
 * position and the id of that row's device; nothing happens while no callback is set.
 */
package com.garviza.video.plugin.panorama.test.adapter;

import android.view.View;

import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;

class CloseDeviceClickListener implements View.OnClickListener {


    final DeviceListAdapter adapter;
    final int position;
    final MultiChannelBean device;

    CloseDeviceClickListener(DeviceListAdapter adapter, int position, MultiChannelBean device) {
        this.adapter = adapter;
        this.position = position;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        if(adapter.closeClickCallback!=null){
            adapter.closeClickCallback.onCloseClick(v, position, device.getDevice().getDeviceId());
        }
    }
}
