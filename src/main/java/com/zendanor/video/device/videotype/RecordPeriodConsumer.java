package com.zendanor.video.device.videotype;

import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateItemState;

import java.util.List;

import rx.functions.Action1;

/**
 * Days for which the SD card holds no recordings, and days before a shared device's watch
 * permission, can't be picked; the date strip is then filled or extended.
 */
class RecordPeriodConsumer implements Action1<GetRecordPeriodResponse> {
    final CloudAndSdFragment fragment;
    final int count;
    final List<DateItem> items;
    final boolean isScroll;

    RecordPeriodConsumer(CloudAndSdFragment fragment, int count, List<DateItem> items, boolean isScroll) {
        this.fragment = fragment;
        this.count = count;
        this.items = items;
        this.isScroll = isScroll;
    }

    @Override
    public void call(GetRecordPeriodResponse response) {
        int[] states = response.getStates();
        for (int i = 0; i < count; i++) {
            if (states == null || i >= states.length || states[i] != 1 || i <= fragment.selectedDayIndex) {
                items.get(i).setState(DateItemState.DISABLED);
            }
        }
        fragment.applyDateItems(items, isScroll);
    }
}
