/*
 * Handles a tap on a device entry for the GD fragment. It resets the player channel for that
 * device id, then asks the fragment to close the same device.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.velravik.player.controller.PlayTarget;

class SpecialVideoFourGDItemClickListener implements DevceListAdapter.OnItemClickListener {
    final SpecialVideoFourGDFragment fragment;

    SpecialVideoFourGDItemClickListener(SpecialVideoFourGDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, String deviceId) {
        fragment.splayer.resetChannel(new PlayTarget.DeviceTarget(deviceId), false);
        Log.e("SpecialVideoFourGDFrag", "onItemClick position=" + position);

        // The player channel is always reset before the fragment's closeDevice runs.
        fragment.closeDevice(deviceId);
    }
}
