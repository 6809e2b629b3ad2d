/*
 * Error path of the cloud record-days request. The throwable is ignored and the items are applied
 * as they were passed in, without scroll, so this path disables no day.
 */
package com.zendanor.video.device.videotype;

import com.zendanor.video.common.calendar.adapter.DateItem;

import java.util.List;

import rx.functions.Action1;

/**
 * Without the record days every day of the strip stays selectable.
 */
class RecordExistedErrorConsumer implements Action1<Throwable> {
    final CloudAndSdFragment fragment;
    final List<DateItem> items;

    RecordExistedErrorConsumer(CloudAndSdFragment fragment, List<DateItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void call(Throwable throwable) {
        // The error is neither logged nor shown.
        fragment.applyDateItems(items, false);
    }
}
