/*
 * Handles a successful loadLegacyWarningMessages call. It marks the device's messages read up to
 * the requested end time, then hands the converted, sorted page to the view if one is attached.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.zendanor.video.message.model.AlarmMessage;

import rx.functions.Action1;

import java.util.List;

class LegacyWarningListAction implements Action1<List<AlarmMessage>> {
    final WarningMessagePresenter presenter;
    final String deviceId;
    final long endTime;

    LegacyWarningListAction(WarningMessagePresenter presenter, String deviceId, long endTime) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.endTime = endTime;
    }

    @Override
    public void call(List<AlarmMessage> messageList) {
        // The read mark is sent even when the list is empty or no view is attached.
        presenter.markMessageRead(deviceId, endTime);
        if (null != presenter.getView()) {
            presenter.getView().showMessages(messageList);
        }
    }
}
