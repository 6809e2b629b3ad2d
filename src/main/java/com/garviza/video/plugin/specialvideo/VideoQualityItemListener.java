/*
 * Quality-list listener. For a 4K device the chosen position goes to the fragment; other devices
 * set live quality on the player directly. The popup closes in every case.
 */
package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

class VideoQualityItemListener implements VideoQualityListPopup.OnQualitySelectedListener {
    final IpcVideoFragment fragment;
    final Device device;

    VideoQualityItemListener(IpcVideoFragment fragment, Device device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void onItemSelected(PopupWindow window, int position) {
        Log.d(IpcVideoFragment.TAG, "mVideoQualityPopupWindow, onItemClick, q=" + position);
        // A null device takes the non-4K path.
        if (this.device != null && DeviceHelper.is4KDevice(this.device) ) {
            fragment.onQualitySelected(position);
        } else if (position <= 100 && position >= 0) {
            fragment.video_player.setLiveQuality(IpcVideoFragment.deviceId, position);
        }
        window.dismiss();
    }
}
