/*
 * Turns alarm messages and cloud record entries into items for a time-axis view. Two methods build
 * TimeAxisItem markers and two build VideoBlock spans. Each skips null entries, places the item by
 * the time of day of its start, and returns the list sorted by the items' natural order. Lengths
 * are added to the start offset in seconds, while absolute end times stay in milliseconds. A
 * VideoBlock whose length comes out at zero or less is dropped and counted in a warning.
 */
package com.garviza.video.plugin.c314.cloudsd.converter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.timeaxisview.RulerController.VideoBlock;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.widget.timerule.DateShiftUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TimeBlockConverter {
    private static final boolean DEBUG = false;

    private static final String LOG_TAG = "Converter";

    /**
     * A null or empty list gives an empty list. Each item uses the message id, the time of day of
     * the push creation time and the real length cast to int.
     */
    public static List<TimeAxisItem<?>> toTimeBlocks(List<AlarmMessage> dataList) {
        LinkedList<TimeAxisItem<?>> linkedList = new LinkedList<>();
        if(dataList == null||dataList.isEmpty()){
            return linkedList;
        }
        Log.d(LOG_TAG, "converted msg size:" + dataList.size());

        for (AlarmMessage alarmMessage : dataList) {
            if (alarmMessage == null) continue;
            TimeAxisItem timeAxisItem = new TimeAxisItem(alarmMessage.getId()
                    , DateShiftUtil.toTimeOfDay(alarmMessage.getPushMsg().getCreateTime())
                    , (int) alarmMessage.getPushMsg().getRealTimeLen()
                    , alarmMessage
            );
            linkedList.add(timeAxisItem);
        }

        Collections.sort(linkedList);
        return linkedList;
    }

    /**
     * Expects a non-null list; entries that are null or have no PushMsg are skipped.
     */
    public static LinkedList<VideoBlock> toVideoBlocks(List<AlarmMessage> alarmMessageList) {
        LinkedList<VideoBlock> linkedList = new LinkedList<>();
        long ignored = 0;
        for (AlarmMessage alarmMessage : alarmMessageList) {
            PushMsg r = null;
            if (alarmMessage != null) {
                r = alarmMessage.getPushMsg();
            }
            if (r == null) {
                continue;
            }
            VideoBlock videoBlock = new VideoBlock();

            videoBlock.startOffset = DateShiftUtil.toTimeOfDay(r.getCreateTime());

            videoBlock.startTime = r.getCreateTime();
            // Start and base time both come from the message itself, whereas the record variant
            // takes the base time from the caller.
            videoBlock.baseTime = r.getCreateTime();
            videoBlock.data = (r);
            // realTimeLen is in seconds: it is scaled by 1000 for the millisecond end time but
            // added directly to the offset. For example, a 15 second clip starting at offset 3600
            // ends at offset 3615 and 15000 ms after its creation time.
            long endTime = r.getCreateTime() + r.getRealTimeLen() * 1000;
            int endTimeOffset = videoBlock.startOffset + (int) r.getRealTimeLen();

            videoBlock.endOffset = endTimeOffset;
            videoBlock.endTime = endTime;

            videoBlock.recordType = RecordType.CLIPS;

            // A length of zero or less, for instance realTimeLen 0, is counted instead of added.
            if (endTimeOffset - videoBlock.startOffset <= 0) {
                ignored++;
            } else {
                linkedList.add(videoBlock);
            }
        }
        if (ignored > 0) {
            Log.w(LOG_TAG, "got zero length video block, ignored=" + ignored);
        }
        Collections.sort(linkedList);
        return linkedList;
    }

    /**
     * time becomes the base time of every block, and isMainType chooses between the record's main
     * record type and its SD record type.
     */
    public static LinkedList<VideoBlock> toVideoBlocksFromRecords(List<CloudRecordInfo> cloudRecordInfo, long time, boolean isMainType) {
        LinkedList<VideoBlock> linkedList = new LinkedList<>();
        long ignored = 0;
        Log.w(LOG_TAG,"convertVideoBlock infoList.size ="+cloudRecordInfo.size());

        for (CloudRecordInfo r : cloudRecordInfo) {
            if (r == null) {
                continue;
            }
            VideoBlock videoBlock = new VideoBlock();
            videoBlock.startOffset = DateShiftUtil.toTimeOfDay(r.getStartTime());
            videoBlock.startTime = r.getStartTime();
            videoBlock.baseTime = time;
            videoBlock.data = (r);
            long endTime = 0;
            int endTimeOffset = 0;
            if(r.isEmmcRecord()){
                endTime = r.getStartTime() + r.getTimeLen();
                // timeLen is in milliseconds, and dividing by 1000 truncates. A record of 800 ms
                // therefore gets an end offset equal to its start and is dropped below as zero
                // length.
                endTimeOffset = videoBlock.startOffset + (int) (r.getTimeLen() / 1000);
            }else if(r.getRecordType() == RecordType.PLAN_RECORD || r.getRecordType() == RecordType.ALERT_RECORD){
                endTime = r.getStartTime() + r.getTimeLen();
                endTimeOffset = videoBlock.startOffset + (int) (r.getTimeLen() / 1000);
            }else{
                endTime = r.getStartTime() + r.getTimeLen();
                endTimeOffset = videoBlock.startOffset + (int) (r.getTimeLen() / 1000);
            }

            videoBlock.endOffset = endTimeOffset;
            videoBlock.endTime = endTime;
            if (isMainType) {
                videoBlock.recordType = r.getRecordType();
            } else {
                videoBlock.recordType = r.getRecordTypeSd();
            }
            if (endTimeOffset - videoBlock.startOffset <= 0) {
                ignored++;
            } else {
                linkedList.add(videoBlock);
            }
        }
        if (ignored > 0) {
            Log.w(LOG_TAG, "got zero length video block, ignored=" + ignored);
        }
        Collections.sort(linkedList);
        return linkedList;
    }

    public static List<TimeAxisItem<?>> toTimeBlocksFromRecords(ArrayList<CloudRecordInfo> cloudRecordInfoList) {
        LinkedList<TimeAxisItem<?>> linkedList = new LinkedList<>();
        // Null or empty input gives an empty list.
        if(cloudRecordInfoList == null||cloudRecordInfoList.isEmpty()){
            return linkedList;
        }
        Log.d(LOG_TAG, "converted msg size:" + cloudRecordInfoList.size());

        for (CloudRecordInfo cloudRecordInfo : cloudRecordInfoList) {
            if (cloudRecordInfo == null) continue;
            // Plan records are left out, so only the other record types become markers.
            if (cloudRecordInfo.getRecordType() == RecordType.PLAN_RECORD){
                continue;
            }
            // Each record is wrapped in a new AlarmMessage with a PushMsg that carries the
            // record's message type both as the enum and as its number. Markers built from records
            // thus carry the same kind of payload as those built from messages.
            AlarmMessage alarmMessage = new AlarmMessage();
            alarmMessage.setUtcTime(cloudRecordInfo.getStartTime());
            PushMsg p = new PushMsg();
            p.setMsgType(cloudRecordInfo.getMsgType());
            p.setMsg_type(cloudRecordInfo.getMsgType().getNum());
            alarmMessage.setPushMsg(p);
            // The id joins the device id and the start time as text; device abc starting at 5000
            // gives abc5000.
            String id = cloudRecordInfo.getDeviceId() + cloudRecordInfo.getStartTime();
            int timeOfDay =  DateShiftUtil.toTimeOfDay(cloudRecordInfo.getStartTime());
            TimeAxisItem timeAxisItem = new TimeAxisItem(id
                    , timeOfDay
                    , (int) (cloudRecordInfo.getTimeLen() / 1000)
                    , alarmMessage
            );
            linkedList.add(timeAxisItem);
        }
        Log.d(LOG_TAG,"converted data size:"+linkedList.size());
        Collections.sort(linkedList);
        return linkedList;
    }
}
