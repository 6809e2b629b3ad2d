/*
 * Applies a video quality chosen in the quality popup. Devices in the device cache, when the
 * product supports a double code stream, go through the helper's quality handler. Otherwise only
 * positions from 0 to 99 are sent to the device as its default quality. The popup is closed in
 * every case.
 */
package com.garviza.video.plugin.playback.test;

import android.widget.PopupWindow;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.DeviceCommands;

class VideoQualityItemClickListener implements VideoQualityListPopup.OnQualitySelectedListener {

    final PlayerViewHelper helper;

    VideoQualityItemClickListener(PlayerViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemSelected(PopupWindow window, int position) {
        Log.d(helper.tag, "mVideoQualityPopupWindow, onItemClick, q=" + position);
        // Set before the branch, so it is enabled whichever path handles the choice.
        helper.fragment.rockerEnabled = true;

        if (DeviceCache.getInstance().getDevice(helper.fragment.deviceId) != null && ProductFeature.get().isDoubleCodeStream()) {
            helper.onQualityItemClick(position);
        } else {
            // Positions outside 0 to 99, such as -1 or 100, are not sent to the device; the popup
            // still closes.
            if (position < 100 && position >= 0) {
                DeviceCommands.setVideoQualityDefault(helper.fragment.deviceId, position);
            }
        }
        window.dismiss();
    }
}
