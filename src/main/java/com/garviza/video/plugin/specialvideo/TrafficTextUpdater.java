package com.garviza.video.plugin.specialvideo;

import android.view.View;
import com.velravik.video.controller.TrafficMonitorHelper;

class TrafficTextUpdater implements TrafficMonitorHelper.TrafficListener {
    final IpcVideoFragment fragment;

    TrafficTextUpdater(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onTrafficUpdate(String deviceId, String trafficText, int rate) {
        // Visibility is only set while hidden, so repeated traffic updates skip a needless
        // visibility call.
        if (this.fragment.tv_traffic.getVisibility() != View.VISIBLE) {
            this.fragment.tv_traffic.setVisibility(View.VISIBLE);
        }
        this.fragment.tv_traffic.setText(trafficText);
        // The int argument goes to the fragment so it can judge whether the stream is slow.
        this.fragment.checkSlowStream(rate);
    }
}
