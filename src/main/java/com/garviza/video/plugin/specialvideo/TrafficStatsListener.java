/*
 * A traffic listener for IpcVideoFragment. Each statistics update writes trafficText to the
 * traffic label and passes speed to checkSlowStream.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.velravik.video.controller.TrafficMonitorHelper;

class TrafficStatsListener implements TrafficMonitorHelper.TrafficListener {
    final IpcVideoFragment fragment;

    TrafficStatsListener(IpcVideoFragment target) {
        fragment = target;
    }

    @Override
    public void onTrafficStatistics(String traffic, String trafficText, int speed) {
        // The first update that finds the label not visible shows it and hides the return-to-live
        // button. Later updates only change the text.
        if (fragment.tv_traffic.getVisibility() != View.VISIBLE) {
            fragment.tv_traffic.setVisibility(View.VISIBLE);
            Log.i(fragment.TAG2, "startLive, onTrafficStatistics, hide return to live");
            fragment.tv_return_to_live_fab.setVisibility(View.GONE);
        }
        fragment.tv_traffic.setText(trafficText);
        fragment.checkSlowStream(speed);
    }
}
