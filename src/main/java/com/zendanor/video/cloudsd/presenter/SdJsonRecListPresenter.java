/*
 * Loads the SD card recording list for one device channel over the JSON command channel and turns
 * it into timeline data for a TimeAxisView. onRecordList sends a RecordQueryRequest through
 * JsonCmdManager. SdJsonResponseCallback and its runnables parse the reply on the main thread and
 * call onRecordsParsed, which keeps the raw list. getByTag then re-filters that kept list by alarm
 * type without a new request. unsubscribe nulls the view, and the parsing and callback steps check
 * for that before touching it.
 */
package com.zendanor.video.cloudsd.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.json.JsonCmdManager;
import com.zendanor.video.json.JsonRequest;
import com.zendanor.video.cmd.json.request.RecordQueryRequest;
import com.zendanor.video.playback.view.CloudSdCallback;
import com.zendanor.video.device.view.TimeAxisView;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SdJsonRecListPresenter implements CloudSdCallback {

    /**
     * Null after unsubscribe; every later step treats null as cancelled.
     */
    @Nullable
    TimeAxisView view;
    private final int channel;
    /**
     * Id of the latest query; it is used to drop that query's callback before the next one starts.
     * It is 0 before the first query.
     */
    private int transactionId = 0;

    public String deviceId;

    private static final String TAG = "SdJsonRecListPresenter";

    /**
     * Raw records from the latest non-empty reply. onRecordList resets it to null, and an empty or
     * null reply leaves it null.
     */
    @Nullable
    private List<RecordInfo> sdRecordInfos;

    /**
     * Shared with SdJsonSuccessRunnable, which parses replies with it.
     */
    Gson gson = new Gson();

    public SdJsonRecListPresenter(@NonNull TimeAxisView view, @NonNull Device device, int channel) {
        this.view = view;
        this.deviceId = device.getDeviceId();
        this.channel = channel;
    }

    public SdJsonRecListPresenter(@NonNull TimeAxisView view, @NonNull String deviceId, int channel) {
        this.view = view;
        this.deviceId = deviceId;
        this.channel = channel;
    }

    @Override
    public void unsubscribe() {
        this.view = null;
    }


    void onRecordsParsed(List<RecordInfo> recordInfoList) {
        Log.w(TAG, "onSdJsonResultParsed recordInfoList=" + (recordInfoList == null ? 0 : recordInfoList.size()));
        if (view == null)//被取消了
            return;
        // Only a non-empty list replaces the kept records.
        if (recordInfoList != null && !recordInfoList.isEmpty()) {
            sdRecordInfos = recordInfoList;
            ArrayList<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();
            for (RecordInfo recordInfo : recordInfoList) {
                // Start time and length are scaled by 1000, so start_time 120 and length 30 become
                // 120000 and 30000.
                CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(deviceId, channel, recordInfo.getStart_time() * 1000L, 1000L * recordInfo.getLength(),
                        RecordType.getType(recordInfo.getRecord_type()), PushMsgType.getMsgType(recordInfo.getAlarmType()), true);
                cloudRecordInfoList.add(cloudRecordInfo);
            }
            // Sorted by CloudRecordInfo's natural order so the time blocks and record list follow
            // it.
            Collections.sort(cloudRecordInfoList);
            List timeBlockList = TimeBlockConverter.toTimeBlocksFromRecords(cloudRecordInfoList);
            view.showRecords(cloudRecordInfoList);
            view.showTimeline(timeBlockList, cloudRecordInfoList);
        } else {
            // A null or empty reply still refreshes the timeline, with two empty lists.
            view.showTimeline(new ArrayList<>(), new ArrayList<>());
        }
    }

    @Override
    public void getByTag(CloudMessageTypeEvent tab) {
        if (view == null)//被取消了
            return;
        // No kept records (no reply yet, a query in flight, or an empty reply), so the timeline is
        // cleared.
        if (sdRecordInfos == null) {
            view.showTimeline(new ArrayList<>(), new ArrayList<>());
            return;
        }
        LinkedList<RecordInfo> list = new LinkedList<>();
        // ALL keeps every record; any other tab keeps only records whose alarmType equals the
        // tab's number.
        if (tab.getType().getNum() == PushMsgType.ALL.getNum()) {
            list.addAll(sdRecordInfos);
        } else {
            for (RecordInfo recordInfo : sdRecordInfos) {
                if (recordInfo.getAlarmType() == tab.getType().getNum()) {
                    list.add(recordInfo);
                }
            }
        }
        ArrayList<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();
        for (RecordInfo recordInfo : list) {
            CloudRecordInfo cloudRecordInfo = new CloudRecordInfo(deviceId, channel, recordInfo.getStart_time() * 1000L, 1000L * recordInfo.getLength(),
                    RecordType.getType(recordInfo.getRecord_type()), PushMsgType.getMsgType(recordInfo.getAlarmType()), true);
            cloudRecordInfoList.add(cloudRecordInfo);
        }
        Collections.sort(cloudRecordInfoList);
        List timeBlockList = TimeBlockConverter.toTimeBlocksFromRecords(cloudRecordInfoList);
        // Only ALL refreshes the record list. A filtered tab updates just the timeline, so the
        // list keeps whatever it showed before.
        if (tab.getType().getNum() == PushMsgType.ALL.getNum()) {
            view.showRecords(cloudRecordInfoList);
        }
        view.showTimeline(timeBlockList, cloudRecordInfoList);
    }

    @Override
    public void formatSdCard(String deviceId, int channelNo) {

    }

    @Override
    public void onRecordList(long start, int lastRecordType, int recordType) {
        // Drops the callback registered for the previous transaction on this device before a new
        // one is sent.
        JsonCmdManager.removeCallbackForDevice(transactionId, deviceId);
        // Until the new reply is parsed, getByTag shows an empty timeline.
        sdRecordInfos = null;
        Log.w(TAG, "getRecordList mDeviceId=" + deviceId + ",fetchTimeStampSecond=" + start + ",fetchType=" + lastRecordType);
        JsonRequest request = new RecordQueryRequest(channel, start, lastRecordType, recordType);
        // The new id is kept so the next call can remove this request's callback.
        transactionId = request.getTransactionId();
        JsonCmdManager.executeRequest(deviceId, request, new SdJsonResponseCallback(this));
    }

}
