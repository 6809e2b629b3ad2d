/*
 * Network-info listener that acts only while the fragment's device is in the Playing state: it
 * shows the traffic-and-fps counter and passes the frame rate to the helper's smart-quality check.
 * In any other state each report is dropped.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.velravik.video.controller.TrafficMonitorHelper;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class TrafficMonitorListener implements TrafficMonitorHelper.OnNetInfoListener {
    final PlayerViewHelper helper;

    TrafficMonitorListener(PlayerViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onNetInfo(String deviceId, String trafficText, int rate) {
        if (PlaybackStatusRegistry.getInstance().getStatus(helper.fragment.deviceId).getPlayState() == PlaybackStatus.PlayState.Playing) {
            // Visibility is set only when it differs, so later reports skip the call.
            if (helper.fragment.binding.countText.getVisibility() != View.VISIBLE) {
                helper.fragment.binding.countText.setVisibility(View.VISIBLE);
            }
            // For example, trafficText "X" and rate = 15 show "X   15fps". The same fps value feeds the
            // smart-quality check.
            helper.fragment.binding.countText.setText(trafficText + "   " + rate + "fps");
            helper.checkSmartQuality(rate);
        }
    }
}
