/*
 * Turns keyed messages and loading-state changes from a settings source into actions on the IPC
 * video fragment: starting SD-card, cloud all-day or cloud clip playback, showing no-record
 * states, and redrawing the time ruler. Each branch that starts playback first checks for
 * recording or talking in progress. That check applies only while the activity exists and
 * pageState is not 2. If it holds, a stop-confirm dialog is shown with a callback that carries the
 * same request, and the branch returns. The value argument's type depends on the key. sdDeviceInfo
 * and cloudDeviceInfo live on the fragment and are shared with its other code.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.zip.SettingChangeListener;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.bean.CloudRecordInfo;
import com.zendanor.video.record.model.SdcardRulerData;
import com.zendanor.video.widget.timerule.DateShiftUtil;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.NetworkType;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.List;

class IpcVideoCommunicateListener implements SettingChangeListener {

    /**
     * Not private, and the callbacks built below are given this listener rather than the fragment.
     */
    final IpcVideoFragment fragment;

    IpcVideoCommunicateListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(String key, Object value) {
        Log.w(IpcVideoFragment.TAG2, "communicate key =" + key + ",arg=" + value);
        // Logs the milliseconds elapsed since the application's pendingTime.
        Log.e(IpcVideoFragment.TAG2, "use time5:" + (System.currentTimeMillis() - VelravikApplication.getInstance().pendingTime));
        Log.w(IpcVideoFragment.TAG2, "communicate getPlagType =" + fragment.video_player.getPlagType());
        // updateCloudInfo, no_recording_visiable and any key without a case do nothing.
        switch (key) {
            case "updateCloudInfo":
                break;
            case "no_recording_visiable":
                break;
            case "startSDCardVideo":
                // Hidden before the prompt check, so these views stay hidden even when playback is
                // deferred.
                fragment.cloud_not_open_stub.setVisibility(View.GONE);
                fragment.cloud_expired_ll.setVisibility(View.GONE);

                // Stored before the prompt check, so the new data is kept even if playback waits
                // for confirmation. value must be SdcardRulerData or the cast throws
                // ClassCastException.
                fragment.sdDeviceInfo = ((SdcardRulerData) value);
                // PlayLiveCallback receives this listener so that a confirmed stop can resume the
                // request.
                if (fragment.getActivity() != null && (fragment.video_player.isRecording()
                        || fragment.video_player.isTalking()) && fragment.pageState != 2) {
                    fragment.showStopConfirm(new PlayLiveCallback(this));
                    return;
                }
                Log.w(IpcVideoFragment.TAG2, "onClickItemImage start sdcard ");
                // Only the first record of the play data is used. An empty record list makes
                // get(0) throw IndexOutOfBoundsException.
                Log.e(IpcVideoFragment.TAG2, "start time=" + ((SdChannel) fragment.sdDeviceInfo.getPlayData().getRecords().get(0)).getStartTime());
                //点击了SD卡中出现的录像文件进行回放操作
                //正常播放sd卡的视屏文件
                fragment.function_controller_view.setBtnEnable(false);
                fragment.video_player.startSdVideo(IpcVideoFragment.getVideoSource(), fragment.dataSource,
                        ((SdChannel) fragment.sdDeviceInfo.getPlayData().getRecords().get(0)).getStartTime()
                        , ((SdChannel) fragment.sdDeviceInfo.getPlayData().getRecords().get(0)).getChannelNum());
                // The traffic monitor is switched off once recorded playback has started.
                fragment.setTrafficMonitor(false);

                break;

            case "startCloudVideo":
                // Assigned before the prompt check, as in the SD case.
                fragment.cloudDeviceInfo = (CloudInfo) value;

                // Computed once and handed to CloudRecordPlayCallback as well, so a deferred start
                // uses the same ownership result.
                final boolean isMine = ProductFeature.get().isOwnerDevice();
                Log.w(IpcVideoFragment.TAG2, " VelravikApplication.get().isOpenCloud()="
                        + VelravikApplication.getInstance().getVipUser() + ",isMine=" + isMine);
                Log.w(IpcVideoFragment.TAG2, "mCurrentCloudDeviceInfo isClips ="
                        + fragment.cloudDeviceInfo.clipsPlaying + ",playableTimeLen=" + fragment.cloudDeviceInfo.playableTimeLen);
                fragment.cloud_not_open_stub.setVisibility(View.GONE);
                fragment.cloud_expired_ll.setVisibility(View.GONE);
                if (fragment.getActivity() != null && (fragment.video_player.isRecording()
                        || fragment.video_player.isTalking()) && fragment.pageState != 2) {
                    fragment.showStopConfirm(new CloudRecordPlayCallback(this, isMine));
                    return;
                }

                fragment.setTrafficMonitor(false);

                fragment.function_controller_view.setBtnEnable(false);
                // A non-VIP user on an owned device gets the trial source with the flag true.
                // Everyone else, including non-VIP users of devices they do not own, gets the full
                // source with false. Both paths play only the first play info.
                if (!VelravikApplication.getInstance().getVipUser() && isMine) {
                    fragment.video_player.startCloudAllDay(IpcVideoFragment.getCloudAllDayTrial(),
                            (CloudRecordPlayInfo) fragment.cloudDeviceInfo.getPlayInfo().getPlayInfos().get(0), true,
                            fragment.cloudDeviceInfo.clipsPlaying, fragment.cloudDeviceInfo.playableTimeLen, isMine);
                } else {

                    fragment.video_player.startCloudAllDay(IpcVideoFragment.getCloudAllDay()
                            , (CloudRecordPlayInfo) fragment.cloudDeviceInfo.getPlayInfo().getPlayInfos().get(0), false,
                            fragment.cloudDeviceInfo.clipsPlaying, fragment.cloudDeviceInfo.playableTimeLen, isMine);
                }

                // When isHuaweiFlavor() holds, a plugin event is sent with the milliseconds
                // elapsed since the application's server time. Its status arguments differ from
                // those in the no-record branch.
                if (VelravikApplication.isHuaweiFlavor()) {
                    long dur = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, dur, "0");
                }

                break;

            // Both keys share one path. value must be a Long creation time in epoch milliseconds,
            // since it is later subtracted from System.currentTimeMillis().
            case "cloudMessageSignNoCloud":
            case "cloudMessageSignNull":
                // Unlike the start branches, this one does not return. The event report and the
                // view updates below still run while the stop prompt is showing.
                if (fragment.getActivity() != null && (fragment.video_player.isRecording()
                        || fragment.video_player.isTalking()) && fragment.pageState != 2) {
                    fragment.showStopConfirm(new CloudMsgPicCallback(this, value));
                } else {
                    if (fragment.video_player.getPlagType() != PlayType.LIVE_PLAY)
                        fragment.video_player.showErrorView(fragment.getStringSafe(R.string.no_record_already), "");
                    fragment.video_player.setBtnEnable(false);
                    fragment.function_controller_view.setBtnEnable(false);
                    fragment.video_player.stopLive(IpcVideoFragment.KEY_SITE_3);

                    // The play type is reset to NONE only while some network is available.
                    if (fragment.video_player.getNetworkType() != NetworkType.NETWORK_NONE) {
                        fragment.video_player.setPlagType(PlayType.NONE);
                    }
                    // Posted to the return-to-live button's message queue, so it runs later on the
                    // UI thread.
                    fragment.tv_return_to_live_fab.post(new ShowLiveFabRunnable(this));

                    Log.e(IpcVideoFragment.TAG2, "mCloudRecordFragment.goToMsgPic((Long) arg)");
                    // The cloud fragment seeks to the warning message whose time is value.
                    fragment.cloudFragment.seekWarnMessage((Long) value);
                }
                if (VelravikApplication.isHuaweiFlavor()) {
                    long dur = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 1, dur, "-4000180010");
                }
                DeviceCache.getInstance().getDevice(IpcVideoFragment.mDeviceId);
                // The not-open views are shown only when cloud info exists, is not opened, and the
                // device is owned. Otherwise they are hidden and an error text is chosen by the
                // message's age, which replaces any no-record text set above.
                if (fragment.cloudDeviceInfo != null && !fragment.cloudDeviceInfo.isOpened() && ProductFeature.get().isOwnerDevice()) {
                    Log.i(IpcVideoFragment.TAG2, "KEY_CLOUD_MESSAGE_SIGN_NO_CLOUD, no cloud, isMy");
                    fragment.cloud_not_open_stub.setVisibility(View.VISIBLE);
                    fragment.cloud_expired_ll.setVisibility(View.VISIBLE);
                } else {
                    fragment.cloud_not_open_stub.setVisibility(View.GONE);
                    fragment.cloud_expired_ll.setVisibility(View.GONE);
                    // Example: a message created 60000 ms ago is under 180000 ms, so the
                    // record-prepare text shows. One created 200000 ms ago gets the no-record
                    // text.
                    if (System.currentTimeMillis() - (Long) value < 180000L) {//如果当前时间和创建时间小于一定时间
                        fragment.video_player.showErrorView(fragment.getStringSafe(R.string.record_prepare), "");
                    } else {
                        fragment.video_player.showErrorView(fragment.getStringSafe(R.string.no_record_already), "");
                    }
                }
                break;
            case "startCloudClipsVideo":
                fragment.cloud_not_open_stub.setVisibility(View.GONE);
                fragment.cloud_expired_ll.setVisibility(View.GONE);
                // value must be a PushMsg, or the cast throws.
                PushMsg message = (PushMsg) value;
                if (fragment.getActivity() != null && (fragment.video_player.isRecording()
                        || fragment.video_player.isTalking()) && fragment.pageState != 2) {
                    // PlayPushCallback carries the push message so that a deferred start can use
                    // it.
                    fragment.showStopConfirm(new PlayPushCallback(this, message));
                    return;
                }
                // cloudDeviceInfo is only assigned by other keys and may still be null here. When
                // present it takes the push's ruler scale and time.
                if (fragment.cloudDeviceInfo != null) {
                    fragment.cloudDeviceInfo.setCurrentScale(message.getTimeRulerViewScaleFactor());
                    fragment.cloudDeviceInfo.setCurrentTime(message.getTimeRulerViewCurrentTime());
                }
                DeviceCache.getInstance().getDevice(IpcVideoFragment.mDeviceUuid);
                boolean isMine1 = ProductFeature.get().isOwnerDevice();
                Log.w(IpcVideoFragment.TAG2, "VelravikApplication.get().isOpenCloud()="
                        + VelravikApplication.getInstance().getVipUser() + ",isMine=" + isMine1);
                // Same trial rule as startCloudVideo: a non-VIP user on an owned device gets the
                // trial clips source with true.
                if (!VelravikApplication.getInstance().getVipUser() && isMine1) {
                    Log.w("IpcVideoFragment", "getCurrentScale() ="
                            + message.getTimeRulerViewScaleFactor() + ",getCurrentTime()="
                            + message.getTimeRulerViewCurrentTime());
                    fragment.video_player.startCloudClips(IpcVideoFragment.getCloudClipsTrial(), message, true);
                } else {
                    fragment.video_player.startCloudClips(IpcVideoFragment.getCloudClips(), message, false);
                }
                // Unlike startCloudVideo, the traffic monitor is switched off after playback
                // starts rather than before.
                fragment.setTrafficMonitor(false);
                if (VelravikApplication.isHuaweiFlavor()) {
                    long dur = System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime();
                    SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1002", 0, dur, "0");
                }

                break;
            case "timeCloudRulerViewDataChanged":
                fragment.cloud_not_open_stub.setVisibility(View.GONE);
                fragment.cloud_expired_ll.setVisibility(View.GONE);
                // Replaced even when value is null. A null value skips both blocks below and only
                // logs.
                fragment.cloudDeviceInfo = (CloudInfo) value;
                if (fragment.cloudDeviceInfo != null) {
                    // Keeps the controller view's record type in step with the cloud service's
                    // record type.
                    fragment.function_controller_view.recordType = fragment.cloudDeviceInfo.getServiceInfo().getServiceRecordType();
                    Log.d(IpcVideoFragment.TAG2, "mCurrentCloudDeviceInfo.isClips:" + fragment.cloudDeviceInfo.clipsPlaying);
                    Log.d(IpcVideoFragment.TAG2, "mCurrentCloudDeviceInfo.getCloudRecordInfos:" + fragment.cloudDeviceInfo.getServiceInfo().getServiceRecordType());
                }
                // The cloud ruler is redrawn only when SD playback is not active, so an SD ruler
                // is not overwritten.
                if (fragment.cloudDeviceInfo != null && fragment.video_player.getPlagType() != PlayType.SD_PLAYTYPE) {
                    Log.w(IpcVideoFragment.TAG2, "mCurrentCloudDeviceInfo != null ");
                    List<CloudRecordInfo> listCloudRuler = fragment.cloudDeviceInfo.getRecords();
                    // The third ruler argument is true only when the cloud service is opened and
                    // its record type is not ALERT_RECORD.
                    fragment.mTimeRulerViewTime.setText(DateShiftUtil.formatTime(fragment.cloudDeviceInfo.getCurrentTime()));
                    //设置时间轴的信息
                    fragment.invalidateTimeRuler(listCloudRuler, fragment.cloudDeviceInfo.getServiceInfo().getCreateTime(),
                            fragment.cloudDeviceInfo.isOpened() &&
                                    fragment.cloudDeviceInfo.getServiceInfo().getServiceRecordType() != ServiceRecordType.ALERT_RECORD,
                            fragment.cloudDeviceInfo.getScaleFactor()
                            , fragment.cloudDeviceInfo.getCurrentTime());
                } else {
                    Log.w(IpcVideoFragment.TAG2, "mCurrentCloudDeviceInfo == null ");
                }
                break;
            case "timeSdcardRulerViewDataChanged":
                fragment.cloud_not_open_stub.setVisibility(View.GONE);
                fragment.cloud_expired_ll.setVisibility(View.GONE);
                // A null value throws NullPointerException at getRecordList on the next line.
                fragment.sdDeviceInfo = (SdcardRulerData) value;
                fragment.sdDeviceInfo.getRecordList();
                // Redrawn only during SD playback, using create time 0 and flag false.
                if (fragment.video_player.getPlagType() == PlayType.SD_PLAYTYPE) {
                    Log.w(IpcVideoFragment.TAG2, "communicate mCurrentDeviceSDInfo =" + fragment.sdDeviceInfo.getRecordList().size());
                    fragment.invalidateTimeRuler(fragment.sdDeviceInfo.getRecordList(), 0L, false, fragment.sdDeviceInfo.getScaleFactor()
                            , fragment.sdDeviceInfo.getCurrentTime());
                }
                break;
        }
    }

    /**
     * A negative createTime means the cloud fragment cannot play yet, so the player shows loading
     * with a reset. Zero or positive plays cloud at that offset. Example: -1 resets loading, while
     * 5000 calls playCloudAtOffset(5000).
     */
    @Override
    public void onStateChanged(boolean b, long createTime) {
        Log.w(IpcVideoFragment.TAG2, "showSPlayerLoading =" + b + ",createTime=" + createTime);
        // Stored before the prompt check, and CloudSeekCallback carries the same value, so a
        // deferred seek keeps it.
        fragment.cloudStartTime = createTime;
        if (fragment.getActivity() != null && (fragment.video_player.isRecording()
                || fragment.video_player.isTalking()) && fragment.pageState != 2) {
            fragment.showStopConfirm(new CloudSeekCallback(this, createTime));
            return;
        }
        if (createTime < 0) {
            fragment.video_player.startLoadingWithReset();
            return;
        }
        fragment.cloudFragment.playCloudAtOffset(createTime);
    }
}
