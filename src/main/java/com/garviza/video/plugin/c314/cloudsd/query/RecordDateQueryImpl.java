/*
 * Works out the first day of the window, asks the cloud service for one existence flag per day
 * from there, then walks the returned JSON array day by day and turns each true entry into a
 * yyyy-MM-dd string, in order. The list goes to the callback on the main thread and any failure
 * goes to onError.
 */
package com.garviza.video.plugin.c314.cloudsd.query;

import com.garviza.video.plugin.c314.cloudsd.callback.CloudSdCallback;
import com.google.gson.JsonArray;
import com.velravik.sdk.platform.service.CloudService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Queries GetCloudRecordExistedState for the days ending on the given date and hands the days
 * with records to the callback on the main thread.
 */
public class RecordDateQueryImpl implements RecordDateQuery {
    private final CloudSdCallback callback;

    public RecordDateQueryImpl(CloudSdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void queryRecordDates(String deviceId, int channel, int year, int month, int day, int count) {
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time of day, so firstDay is local midnight of the first day.
        cal.clear();
        // month is taken as 1 to 12 and shifted to the 0-based month Calendar expects.
        cal.set(year, month - 1, day);
        // The window ends on the given day: day 10 with count 7 moves back 6 days, so the window
        // runs from day 4 through day 10.
        cal.add(Calendar.DAY_OF_MONTH, 1 - count);
        final long firstDay = cal.getTimeInMillis();
        CloudService.getService().getCloudRecordExistedState(1001, deviceId, channel, firstDay, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JsonArray days = response.body.getAsJsonArray();
                    // Locale.US keeps the digits in the date strings plain ASCII.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(firstDay);
                    List<String> dates = new ArrayList<>();
                    // The date moves one day with each index, so entry i stands for firstDay plus
                    // i days; the loop follows the array's length, not count.
                    for (int i = 0; i < days.size(); i++, date.add(Calendar.DAY_OF_MONTH, 1)) {
                        if (days.get(i).getAsBoolean()) {
                            dates.add(format.format(date.getTime()));
                        }
                    }
                    // An empty list is delivered when no day has records.
                    callback.onLoaded(dates);
                }, callback::onError);
    }
}
