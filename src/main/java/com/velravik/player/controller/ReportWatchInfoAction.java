/*
 * Success callback for the watch-info report. Neither the result nor the held controller is used,
 * so nothing changes on success.
 */
package com.velravik.player.controller;

import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;

import rx.functions.Action1;

class ReportWatchInfoAction implements Action1<ReportDeviceWatchInfoResult> {

    final VideoController controller;

    ReportWatchInfoAction(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void call(ReportDeviceWatchInfoResult reportDeviceWatchInfoResult) {

    }
}
