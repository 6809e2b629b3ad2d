/*
 * Bridges a playback screen and a CloudSdControlManager in both directions. View-side calls arrive
 * through CloudSdPresenter, are turned into timestamps with TimeDiffUtil where they carry a year,
 * month and day, and are forwarded to the manager. The manager reports back through the
 * CloudListener methods, since the constructor registers this object as its control listener.
 * Those reports go to whichever view roles the constructor argument implements, and several are
 * first posted to the main looper. A few requests go straight to the cloud service through Rx,
 * with results delivered on the main thread to small action classes that receive this presenter.
 */
package com.zendanor.video.cloudsd.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.player.BasePlayer;
import com.zendanor.video.player.cloudsd.CloudSdControlManager;
import com.zendanor.video.core.listener.CloudListener;
import com.zendanor.video.core.presenter.CloudSdPresenter;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.playback.view.RecordListView;
import com.zendanor.video.device.view.CloudInfoView;
import com.zendanor.video.device.view.CloudRecordView;
import com.zendanor.video.device.view.PushMsgView;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.base.view.BaseCallback;
import com.zendanor.video.util.TimeDiffUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudAndSdPresenter implements CloudSdPresenter, CloudListener {

    /**
     * Non-null only when the constructor's view implements CloudRecordView, so every use is
     * guarded by a null check.
     */
    CloudRecordView cloudView;
    /**
     * Set only when the view implements CloudInfoView; onCloudStateList is the one reader here.
     */
    CloudInfoView sdView;
    /**
     * Set only when the view implements PushMsgView.
     */
    PushMsgView formatView;

    /**
     * Typed as BasePlayer but always holds the CloudSdControlManager built in the constructor;
     * most view-side calls end here.
     */
    BasePlayer recordPresenter;

    private static final String TAG = "CloudAndSdPresenter";

    /**
     * The three instanceof checks are independent, so one view object can fill several role fields
     * at once, and any role it lacks stays null.
     */
    public CloudAndSdPresenter(BaseCallback view, DeviceCategory category) {
        if (view instanceof CloudRecordView)
            cloudView = (CloudRecordView) view;
        if (view instanceof CloudInfoView)
            sdView = (CloudInfoView) view;
        if (view instanceof PushMsgView)
            formatView = (PushMsgView) view;
        recordPresenter = new CloudSdControlManager(category);
        // Without this registration the manager would have no route back to this object's
        // CloudListener methods.
        recordPresenter.setControlListener(this);
    }

    @Override
    public void onTimeRange(int year, int month, int day) {
        // The date becomes a single long timestamp before seeking; onPlayProgress and
        // onRecordSegment convert the same way.
        long playTime = TimeDiffUtil.toTimestamp(year, month, day);
        recordPresenter.onSeek(playTime);
    }

    @Override
    public void onRecordSelected(long startTime) {
        recordPresenter.onTimeUpdate(startTime);
    }

    @Override
    public void showDeviceList(List<Device> devices) {
        recordPresenter.onDevicesLoaded(devices);
    }

    @Override
    public void appendPushList(List<PushMsg> pushMsgList) {
        recordPresenter.onPushListReceived(pushMsgList);
    }

    @Override
    public void showTitle(String title) {
        // Asks for the free-service state with 1003 and the title. Success and failure are both
        // observed on the main thread. No subscribeOn is set here, unlike the alarm-token requests
        // below.
        CloudService.getInstance().getFreeServiceState(1003, title).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FreeServiceStateAction(this), new FreeServiceStateErrorAction(this));
    }

    @Override
    public void clearView() {
        recordPresenter.onDestroy();
    }

    @Override
    public void setData(String cid) {
        recordPresenter.setDeviceId(cid);
    }

    @Override
    public void showEmpty() {
        recordPresenter.onInit();
    }

    @Override
    public void onPlayProgress(int year, int month, int day, int progress) {
        long playTime = TimeDiffUtil.toTimestamp(year, month, day);
        // onRecordPlayed calls the same onBufferInfo. Here the first argument is the day's
        // timestamp and the second is the progress value.
        recordPresenter.onBufferInfo(playTime, progress);
    }

    @Override
    public void onRecordStart(long startTime) {
        recordPresenter.onBufferChange(startTime);
    }

    @Override
    public void onRecordEnd(long endTime, int currPosition) {
        recordPresenter.onFrameUpdate(endTime, currPosition);
    }

    @Override
    public void onRecordPlayed(long startedAt, int durationInMs) {
        recordPresenter.onBufferInfo(startedAt, durationInMs);
    }

    @Override
    public void showTimestamp(long timestamp) {
        recordPresenter.onDurationChange(timestamp);
    }

    @Override
    public void onRecordStop(long startTime, int currPosition) {
        recordPresenter.onSeekInfo(startTime, currPosition);
    }

    @Override
    public void onChannelState(int year, int month, int day) {
        // Pushes the converted timestamp to cloudView. selectDate instead passes what
        // TimeDiffUtil.formatDate returns.
        long seekTime=TimeDiffUtil.toTimestamp(year,month,day);
        if(cloudView!=null){
            cloudView.onPositionChanged(seekTime);
        }
    }

    @Override
    public void selectDate(int year, int month, int day) {
        if (cloudView != null) {
            cloudView.onPositionChanged(TimeDiffUtil.formatDate(year, month, day));
        }
    }

    @Override
    public void setSpeed(int i) {
        // Reaches the cloud service through Velravik.get().getCloudService(), not
        // CloudService.getInstance() as showTitle does, and passes the speed value with 1006.
        Velravik.get().getCloudService().setFreeService(1006, i).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SetFreeServiceAction(this), new SetFreeServiceErrorAction(this));
    }

    @Override
    public void showRecordAt(long startTime, int currPosition) {
        // Uses the same onStreamInfo as onRecordSegment, with currPosition in the index slot and
        // fixed values: loadedCount 1, startTimestamp 0L and hasSyncRecord false.
        recordPresenter.onStreamInfo(startTime, currPosition, 1, 0L, false);
    }

    @Override
    public void onCloudStateList(List<CloudInfo> cloudInfos) {
        if (sdView != null)
            sdView.showCloudInfos(cloudInfos);
    }

    @Override
    public void onPushMessage(PushMsg message, int seekTimestamp) {
        recordPresenter.onPushReceived(message, seekTimestamp);
    }

    @Override
    public void onRecordSegment(int year, int month, int day, int index, int loadedCount, long startTimestamp, boolean hasSyncRecord) {
        long playTime = TimeDiffUtil.toTimestamp(year, month, day);
        recordPresenter.onStreamInfo(playTime, index, loadedCount, startTimestamp, hasSyncRecord);
    }

    @Override
    public void onRangeSelected(long startTimestamp, long endTimestamp, int durationInSec) {
        recordPresenter.onProgressUpdate(startTimestamp, endTimestamp, durationInSec);
    }

    @Override
    public void onDownloadState(long startTimestamp, int durationInSec, boolean isDownload, String deviceId, int bytesSize) {
            // The first argument to onRecordStateChange is fixed at false; the other five pass
            // through unchanged.
            recordPresenter.onRecordStateChange(false, startTimestamp, durationInSec, isDownload, deviceId, bytesSize);
    }

    @Override
    public void onTagSelected(DeviceCategory tag) {
        recordPresenter.onPlaybackEvent(tag);
    }

    @Override
    public void onAlarmMessage(String deviceId, PushMsg alarmMessage, long newStartTimestamp) {
        // A null message is logged and the method returns before any request, so neither token
        // action runs.
        if (alarmMessage != null) {
            Log.save(TAG, "getWarnRecordList[SPL], ts=" + alarmMessage.getCreateTime());
        } else {
            Log.save(TAG, "getWarnRecordList[SPL], null push message");
            return;
        }
        // Names the fourth argument of getMsgSecurityTokens; both single-message alarm methods
        // pass 2 there.
        final int SP_PERSISTENT = 2;
        // The token request is built from the message's create time and record length. The work
        // runs on the io scheduler, and MsgTokensAction keeps the message and newStartTimestamp
        // for when the result arrives on the main thread.
        Velravik.get().getCloudService()
                .getMsgSecurityTokens(1005, deviceId, alarmMessage.getCreateTime(),
                        SP_PERSISTENT, newStartTimestamp, alarmMessage.getRecordTimeLen(), true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MsgTokensAction(this,
                                alarmMessage, newStartTimestamp),
                        new MsgTokensErrorAction(this));
    }

    @Override
    public void onAlarmMessageRead(String deviceId, PushMsg alarmMessage, long newStartTimestamp, boolean haveShowTag) {
        // Same null guard as onAlarmMessage: log, then return without requesting.
        if (alarmMessage != null) {
            Log.save(TAG, "getWarnRecordList[SPOB], ts=" + alarmMessage.getCreateTime());
        } else {
            Log.save(TAG, "getWarnRecordList[SPOB], null push message");
            return;
        }
        final int SUPPORT_PERSISTENT = 2;
        // Unlike onAlarmMessage, this passes haveShowTag and subscribes on rx.schedulers.Schedulers.computation() rather than
        // c().
        Velravik.get().getCloudService().getMsgSecurityTokens(1005, deviceId, alarmMessage.getCreateTime(), SUPPORT_PERSISTENT, newStartTimestamp, alarmMessage.getRecordTimeLen(),true,haveShowTag)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MsgTokensWithTagAction(this, alarmMessage, newStartTimestamp), new MsgTokensWithTagErrorAction(this));
    }

    @Override
    public void showPushList(List<PushMsg> pushMsgList) {
        Log.save(TAG, "getWarnRecordList list");
        // Batch form of the token request for a whole list. Unlike the single-message error
        // actions, MsgListTokensErrorAction also receives the list.
        Velravik.get().getCloudService().getMsgSecurityTokens(1005, pushMsgList, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe( new MsgListTokensAction(this, pushMsgList),
                        new MsgListTokensErrorAction(this, pushMsgList));
    }

    @Override
    public void onCommandResponse(BaseCmdResponse baseCmdResponse) {
        // The listener may be called from any thread. Posting to the main looper makes
        // CmdResponseRunnable run on the UI thread.
        new Handler(Looper.getMainLooper()).post(new CmdResponseRunnable(this, baseCmdResponse));
    }

    @Override
    public void onSdcStatus(GetSdcStatusResponse statusResponse) {
        new Handler(Looper.getMainLooper()).post(new SdcStatusRunnable(this, statusResponse));
    }

    @Override
    public void onCloudInfo(CloudInfo cloudInfo) {
        LogUtil.e("cloudinfo","getCloudState  Throwable  onCloudStateCallback");
        // Unlike the posted callbacks, this reaches cloudView directly on the calling thread.
        if (cloudView!=null) {
            LogUtil.e("cloudinfo", "getCloudState  Throwable  iCloudAndSdView != null");
            cloudView.onCloudInfo(cloudInfo);
        }
    }

    @Override
    public void onCloudState(CloudState cloudState) {
    }

    @Override
    public void onPlayerState(boolean instantUpdate, int isPlaying, DeviceGroup deviceGroup) {
        // instantUpdate is not used, and the argument order flips to deviceGroup then isPlaying.
        if (cloudView != null)
            cloudView.onPlayerState(deviceGroup, isPlaying);
    }

    @Override
    public void onPlayerEvent(DeviceDownloadInfo tab) {
        new Handler(Looper.getMainLooper()).post(new DownloadInfoRunnable(this, tab));
    }

    @Deprecated
    @Override
    public void onCloudRecordList(List<CloudRecordInfo> list) {
    }

    @Override
    public void onCloudRecords(@Nullable ArrayList<CloudRecordInfo> cloudRecordInfoList) {
        // Sorting happens in place on the calling thread using CloudRecordInfo's natural order,
        // before the post. A null list skips sorting and is handed to CloudRecordsRunnable as
        // null.
        if (cloudRecordInfoList != null)
            Collections.sort(cloudRecordInfoList);
        new Handler(Looper.getMainLooper()).post(new CloudRecordsRunnable(this, cloudRecordInfoList));
    }
}
