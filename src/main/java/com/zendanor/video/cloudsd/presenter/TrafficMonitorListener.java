/*
 * Turns a traffic report into a view update: the loading indicator is hidden and the label is
 * shown.
 */
package com.zendanor.video.cloudsd.presenter;

import com.velravik.video.controller.TrafficMonitorHelper;

class TrafficMonitorListener implements TrafficMonitorHelper.TrafficListener {
    final PlayPresenterImpl presenter;

    TrafficMonitorListener(PlayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTraffic(String deviceId, String label, int rate) {
        // Only the label is used, and the device id and rate are ignored. With no view nothing
        // happens.
        if (this.presenter.view == null) return;
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(label);
    }
}
