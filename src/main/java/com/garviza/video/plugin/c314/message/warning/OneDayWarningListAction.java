/*
 * Pages backward through a device's warning messages until reaching presenter.startTime,
 * collecting them in the static WarningMessagePresenter.warningList and showing the whole list
 * once done. Each page answers a loadOneDayWarningMessages call. A full page with no message at or
 * before startTime triggers the next request, with an end time just before the page's last
 * message. This action and that method keep calling each other until a short page arrives or a
 * message at or before startTime is met. resetStartTime is what empties the list and sets
 * startTime.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.message.model.AlarmMessage;

import rx.functions.Action1;

import java.util.List;

class OneDayWarningListAction implements Action1<List<AlarmMessage>> {
    final WarningMessagePresenter presenter;
    final String deviceId;
    final long endTime;
    final int size;
    final int channel;

    OneDayWarningListAction(WarningMessagePresenter presenter, String deviceId, long endTime, int size, int channel) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.endTime = endTime;
        this.size = size;
        this.channel = channel;
    }

    @Override
    public void call(List<AlarmMessage> messageList) {
        presenter.markMessageRead(deviceId, endTime);
        Log.d("WarningMessagePzt", "loadOneDayWarningMessage, success message count: " + messageList.size());
        // A page as large as requested may have more behind it; a shorter page, or an empty page,
        // means there is no more and goes to the else branch.
        if (messageList.size() == size && messageList.size() > 0) {


            boolean meetStartMessage = false;
            for (AlarmMessage message : messageList) {
                // A message is kept when its time minus one exceeds startTime. Example: with
                // startTime 1000, a message at 1002 is added, while one at 1001 gives 1000 and
                // stops the scan.
                long messageEndTIme = message.getUtcTime() - 1;
                Log.d("WarningMessagePzt", "loadOneDayWarningMessage, message:" + message.toString() + ", can add :" + (messageEndTIme > presenter.startTime));
                // The break drops this message and every later one in the page.
                if (messageEndTIme <= presenter.startTime) {
                    meetStartMessage = true;
                    break;
                } else {
                    WarningMessagePresenter.warningList.add(message);
                }
            }
            if (meetStartMessage && presenter.getView() != null) {
                presenter.getView().showAllMessages(WarningMessagePresenter.warningList);
            } else {
                // Example: if the page's last message has time 5000, the next request ends at
                // 4999.
                presenter.nextEndTime = messageList.get(messageList.size() - 1).getUtcTime() - 1;
                presenter.loadOneDayWarningMessages(deviceId, channel, presenter.nextEndTime, size);
            }

        } else {
            if (messageList.size() > 0) {
                for (AlarmMessage message : messageList) {
                    long messageEndTIme = message.getUtcTime() - 1;
                    Log.d("WarningMessagePzt", "loadOneDayWarningMessage, remain message:" + message.toString() + ", can add :" + (messageEndTIme > presenter.startTime));
                    // On the final short page each message is filtered on its own rather than
                    // stopping at the first old one.
                    if (messageEndTIme > presenter.startTime) {
                        WarningMessagePresenter.warningList.add(message);
                    }
                }
            }
            //没有数据了，
            presenter.getView().showAllMessages(WarningMessagePresenter.warningList);
        }
    }
}
