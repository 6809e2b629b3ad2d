/*
 * Handles a click on a device-list item by resetting the player channel that targets the clicked
 * device id, then asking the owning fragment to close that device.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.velravik.player.controller.PlayTarget;

class DeviceItemClickListener implements DevceListAdapter.OnItemClickListener {
    final SpecialVideoFourFragment fragment;

    DeviceItemClickListener(SpecialVideoFourFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 取消显示当前设备
     */
    @Override
    public void onItemClick(View view, int pos, final String deviceId) {
        //关闭指定设备
        fragment.splayer.resetChannel(new PlayTarget.DeviceTarget(deviceId), false);
        // The player channel is reset first, and the fragment's own close step comes after it.
        fragment.closeDevice(deviceId);
    }
}
