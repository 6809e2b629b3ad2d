/*
 * Draws one day's cloud records on the fragment's time axis. CLIPS records become ruler overlay
 * blocks, which are always set. The other records become video blocks only when the filter is ALL,
 * the cloud service is opened and the day lies within the service's cycle days; otherwise the
 * video blocks are cleared. A non-empty day then moves the axis to now for today, or to the latest
 * block for an earlier day. A null list clears both kinds of blocks.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.converter.TimeBlockConverter;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.widget.timerule.DateShiftUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class TimelineValueRunnable implements Runnable {
    final CloudTimelineFragment fragment;
    final ArrayList records;

    TimelineValueRunnable(CloudTimelineFragment owner, ArrayList list) {
        this.fragment = owner;
        this.records = list;
    }

    @Override
    public void run() {
        if (this.records != null) {
            // 标准云录像
            long fromTime = this.fragment.deviceCloudInfo.getServiceInfo().getCreateTime();
            Log.d("IJKCloudFragment", "showTimelineValue, before judge, size=" + this.records.size());
            Log.d("IJKCloudFragment", "showTimelineValue, before judge, firstRt=" + System.currentTimeMillis());
            List<CloudRecordInfo> overlayList = new ArrayList();
            List<CloudRecordInfo> regularList = new ArrayList();

            // 判断各种录像类型
            for (CloudRecordInfo info : (ArrayList<CloudRecordInfo>) this.records) {
                // Only CLIPS records go to the overlay list; every other type, including the
                // PLAN_RECORD that CloudRecordSubscriber sets, counts as regular.
                if (info.getRecordType() == RecordType.CLIPS) {
                    overlayList.add(info);
                } else {
                    regularList.add(info);
                }
            }

            Log.d("IJKCloudFragment", "showTimelineValue, after judge, size=" + this.records.size() + ", overlay=" + overlayList.size() + ",mPushType=" + String.valueOf(fragment.typeFilter));
            // The empty-cloud flag follows the full record count, clips included.
            DownloadIconStatus.getInstance().setEmptyCloud(this.records.size() == 0);
            int cycleDays = this.fragment.deviceCloudInfo.getServiceInfo().getCycleDays();
            // diff is the number of days from the shown day's start to now. Example: with
            // cycleDays 7, a day 3 days back keeps its video blocks, while a day 8 days back has
            // them cleared.
            float diff = TimeDiffUtil.diffDays(TimeDiffUtil.toDayMillis(this.fragment.year, this.fragment.month, this.fragment.day), System.currentTimeMillis());
            Log.w("IJKCloudFragment", "diff2 =" + diff + ",cycleDays=" + cycleDays);

            // Overlay blocks are built whatever the filter or service state, so clips stay on the
            // ruler even when video blocks are cleared below.
            LinkedList overlayBlocks = TimeBlockConverter.toVideoBlocksFromRecords(overlayList, fromTime, true);
            Log.w("IJKCloudFragment", "overlayBlocks size=" + overlayBlocks.size() + ",overlayClipsList size =" + overlayList.size());

            if (this.fragment.typeFilter == PushMsgType.ALL && this.fragment.deviceCloudInfo.isOpened() && diff < cycleDays) {
                LinkedList videoBlocks = TimeBlockConverter.toVideoBlocksFromRecords(regularList, fromTime, true);
                this.fragment.binding.timeAxisView.setVideoBlocks(videoBlocks);
                Log.w("IJKCloudFragment", "videoBlocks size=" + videoBlocks.size());
                this.fragment.binding.timeAxisView.updateRulerBlocks(overlayBlocks);

            } else {
                Log.w("IJKCloudFragment", "videoBlocks updateVideoBlocks null=");
                this.fragment.binding.timeAxisView.setVideoBlocks(null);
                this.fragment.binding.timeAxisView.updateRulerBlocks(overlayBlocks);
            }
            Log.d("IJKCloudFragment", "showTimelineValue, update blocks done");

            // 标准云录像
            if (this.records.size() > 0) {
                this.fragment.updateTimelineEmptyState(false);
                // Today jumps the axis to the current time; an earlier day scrolls to its latest
                // block instead.
                if (DateShiftUtil.isToday(this.fragment.year, this.fragment.month, this.fragment.day)) {
                    this.fragment.binding.timeAxisView.setCurrentTimeToNow();
                } else {
                    this.fragment.binding.timeAxisView.scrollToLatestBlock();
                }
            } else if (this.fragment.displayList.size() > 0) {
                // This branch is reached with no records but a non-empty displayList.
                // CloudTimeInfoRunnable makes displayList the same object as recordInfos, so the
                // axis is not marked empty here and its position is left unchanged.
                this.fragment.updateTimelineEmptyState(false);
            } else {
                this.fragment.updateTimelineEmptyState(true);
            }
        } else {
            // A null list clears video and overlay blocks but leaves the empty state as it was.
            this.fragment.binding.timeAxisView.setVideoBlocks(null);
            this.fragment.binding.timeAxisView.updateRulerBlocks((LinkedList) null);
        }
    }
}
