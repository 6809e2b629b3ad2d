/*
 * Turns one page of device SD-card records into CloudRecordInfo entries clipped to the manager's
 * one-day range, and decides whether another page is needed. It reads and writes state held in
 * SdRecordListManager: the page buffer, the accumulated list, the range bounds and the next
 * timestamp. When a full page ends inside the range, it asks the manager for the next page and
 * fails this stream with FetchNotCompletedException, which RecordListSubscriber only logs.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.player.cloudsd.manager.FetchNotCompletedException;

import rx.Observable;
import rx.functions.Func1;

import java.util.Arrays;

class RecordListMapper implements Func1<RecordListResponse, Observable<RecordInfo>> {
    final SdRecordListManager manager;
    final int channel;

    RecordListMapper(SdRecordListManager manager, int channel) {
        this.manager = manager;
        this.channel = channel;
    }

    @Override
    public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
        Log.d("SdRecListCompat", "getSDRecordList inner, command success, ts=" + this.manager.nextTimestamp);
        // A null response or a null list adds nothing, so an empty buffer then takes the warning
        // branch.
        if ((recordListResponse != null) && (recordListResponse.getRec_lists() != null)) {
            Log.d("SdRecListCompat", "getSDRecordList inner, resp list=" + Arrays.toString(recordListResponse.getRec_lists()));
            this.manager.pendingRecords.addAll(Arrays.asList(recordListResponse.getRec_lists()));
        }
        // Paging goes on only when the last record starts before rangeEnd, ends at or before
        // rangeEnd, and the page holds at least 30 records, the page size requested. Any other
        // page is treated as the final one.
        if (this.manager.pendingRecords.size() == 0)
            Log.w("SdRecListCompat", "getSDRecordList command success, empty list, ts=" + this.manager.nextTimestamp);
        else if ((this.manager.pendingRecords.get(-1 + this.manager.pendingRecords.size()).getStart_time() < this.manager.rangeEnd) && (this.manager.pendingRecords.get(-1 + this.manager.pendingRecords.size()).getStart_time() + this.manager.pendingRecords.get(-1 + this.manager.pendingRecords.size()).getLength() <= this.manager.rangeEnd) &&  (this.manager.pendingRecords.size() >= 30))  {
            Log.d("SdRecListCompat", "getSDRecordList inner, record in range, size=" + this.manager.pendingRecords.size());
            // Each positive-length record is kept. One that ends before rangeStart is skipped. One
            // that starts before rangeStart is cut at its front: start 100, length 50 and
            // rangeStart 120 give start 120, length 30. Times are multiplied by 1000 for
            // CloudRecordInfo.
            for (RecordInfo recordInfo : this.manager.pendingRecords) {
                if (recordInfo.getLength() <= 0)
                    continue;
                if (recordInfo.getStart_time() < this.manager.rangeStart) {
                    if (recordInfo.getStart_time() + recordInfo.getLength() < this.manager.rangeStart)
                        continue;
                    recordInfo.setLength((int) (recordInfo.getLength() - (this.manager.rangeStart - recordInfo.getStart_time())));
                    recordInfo.setStart_time(this.manager.rangeStart);
                    this.manager.cloudRecords.add(new CloudRecordInfo(this.manager.cmdDeviceId, 1, recordInfo.getStart_time() * 1000L, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type()), true));
                    continue;
                }
                this.manager.cloudRecords.add(new CloudRecordInfo(this.manager.cmdDeviceId, 1, recordInfo.getStart_time() * 1000L, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type()), true));
            }
            // The next page starts one unit after the end of the last record, so that record is
            // not asked for again.
            this.manager.nextTimestamp = (this.manager.pendingRecords.get(-1 + this.manager.pendingRecords.size()).getStart_time() + this.manager.pendingRecords.get(-1 + this.manager.pendingRecords.size()).getLength() + 1L);
            if (this.manager.nextTimestamp < this.manager.rangeEnd) {
                Log.d("SdRecListCompat", "getSDRecordList inner, record in range, recursive request, current total=" + this.manager.cloudRecords.size() + ", next ts=" + this.manager.nextTimestamp);
                this.manager.requestRecordPage(this.channel);
                // Returning an error ends this stream without showing the timeline. The new page
                // request carries on with its own subscriber.
                return Observable.error(new FetchNotCompletedException(String.valueOf(this.manager.nextTimestamp)));
            }
        } else {
            Log.d("SdRecListCompat", "getSDRecordList inner, record exceed range, size=" + this.manager.pendingRecords.size());
            for (int i = 0; ; i++) {
                if (i >= this.manager.pendingRecords.size())
                    break;
                // On the final page, records that start at or after rangeEnd, or that have no
                // length, are dropped.
                if ((this.manager.pendingRecords.get(i).getStart_time() < this.manager.rangeEnd) && (this.manager.pendingRecords.get(i).getLength() > 0)) {
                    RecordInfo recordInfo = this.manager.pendingRecords.get(i);
                    // Example for the whole-day case: with rangeStart T, a record starting at
                    // T-100 with length 90000 ends past T+86400, so it becomes start T, length
                    // 86400.
                    if (recordInfo.getStart_time() < this.manager.rangeStart) {
                        if (recordInfo.getStart_time() + recordInfo.getLength() < this.manager.rangeStart)
                            continue;
                        // A record that crosses rangeStart but ends before rangeEnd is cut at its
                        // front, as in the paging branch.
                        if (recordInfo.getStart_time() + recordInfo.getLength() < this.manager.rangeEnd) {
                            recordInfo.setLength((int) (recordInfo.getLength() - (this.manager.rangeStart - recordInfo.getStart_time())));
                            recordInfo.setStart_time(this.manager.rangeStart);
                        } else {
                            // record covers the whole day; length is in seconds
                            recordInfo.setLength(86400);
                            recordInfo.setStart_time(this.manager.rangeStart);
                        }
                    } else {
                        // A record that starts in range but runs past rangeEnd is trimmed to end
                        // there. For example, start rangeStart+86000 with length 1000 becomes
                        // length 400.
                        if (recordInfo.getStart_time() + recordInfo.getLength() > this.manager.rangeEnd)
                            recordInfo.setLength((int) (this.manager.rangeEnd - recordInfo.getStart_time()));
                    }
                    // Records gather in the manager's cloudRecords, which still holds the entries
                    // from earlier pages of the same fetch.
                    this.manager.cloudRecords.add(new CloudRecordInfo(this.manager.cmdDeviceId, 1, recordInfo.getStart_time() * 1000L, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type()), true));
                }
            }
        }
        return null;
    }
}
