/*
 * Operations WarningMessagePresenter offers for loading, paging, marking read and deleting a
 * device's warning messages.
 */
package com.garviza.video.plugin.c314.message.warning;

import rx.Subscription;

import java.util.List;

public interface WarningMessageSource {

    /**
     * The only loader here that returns a Subscription; the others return nothing and report
     * through the view.
     */
    Subscription loadWarningMessages(String deviceId, int channel, long endTime, long beginTime);

    void resetStartTime(long startTime);

    void loadWarningMessagesChecked(String deviceId, int channel, long endTime);

    void loadLegacyWarningMessages(String currentDeviceId, int channelId, long endTime, int pageSize);

    void markMessageRead(String deviceId, long beginTime);

    void deleteWarningMessages(String deviceId, List<Long> msgIds);

    void loadOneDayWarningMessages(String deviceId, int channel, long endTime, int size);

}
