/*
 * Handles the cloud record-days reply. The response body is read as a JSON array of booleans, one
 * per date item. Each item whose day is false, or whose index is at or below the fragment's
 * selectedDayIndex, is disabled, and the list is then applied without scroll.
 */
package com.zendanor.video.device.videotype;

import com.google.gson.JsonArray;
import com.velravik.sdk.platform.response.PlatformResponse;
import com.zendanor.video.common.calendar.adapter.DateItem;
import com.zendanor.video.common.calendar.adapter.DateItemState;

import java.util.List;

import rx.functions.Action1;

/**
 * Days without cloud records, and days before a shared device's watch permission, can't be
 * picked; the date strip is then filled.
 */
class RecordExistedConsumer implements Action1<PlatformResponse> {
    final CloudAndSdFragment fragment;
    /**
     * Number of items to check; the loop also stops at the reply's length, so any items past it
     * keep their state.
     */
    final int count;
    final List<DateItem> items;

    RecordExistedConsumer(CloudAndSdFragment fragment, int count, List<DateItem> items) {
        this.fragment = fragment;
        this.count = count;
        this.items = items;
    }

    @Override
    public void call(PlatformResponse response) {
        JsonArray days = response.body.getAsJsonArray();
        // With count 7 and a five-element reply, items 0 to 4 are checked and items 5 and 6 are
        // left as they were.
        for (int i = 0; i < count && i < days.size(); i++) {
            // With selectedDayIndex 2, items 0, 1 and 2 are disabled whatever the reply says.
            if (!days.get(i).getAsBoolean() || i <= fragment.selectedDayIndex) {
                items.get(i).setState(DateItemState.DISABLED);
            }
        }
        // Always applied with false on this path.
        fragment.applyDateItems(items, false);
    }
}
