/*
 * Error path of the SD card record-period request. The throwable is dropped and the date items are
 * applied unchanged, keeping the caller's isScroll flag so a failed load is applied the same way a
 * successful one would be.
 */
package com.zendanor.video.device.videotype;

import com.zendanor.video.common.calendar.adapter.DateItem;

import java.util.List;

import rx.functions.Action1;

/**
 * Without the SD card's record days every day of the strip stays selectable.
 */
class RecordPeriodErrorConsumer implements Action1<Throwable> {
    final CloudAndSdFragment fragment;
    final List<DateItem> items;
    /**
     * Passed through to applyDateItems exactly as the caller gave it.
     */
    final boolean isScroll;

    RecordPeriodErrorConsumer(CloudAndSdFragment fragment, List<DateItem> items, boolean isScroll) {
        this.fragment = fragment;
        this.items = items;
        this.isScroll = isScroll;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.applyDateItems(items, isScroll);
    }
}
