package com.garviza.video.plugin.c314.cloudsd.query;

/**
 * Asks the cloud which of the count days ending on year-month-day hold records of a channel.
 */
public interface RecordDateQuery {
    void queryRecordDates(String deviceId, int channel, int year, int month, int day, int count);
}
