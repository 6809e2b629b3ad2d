/*
 * Receives playback callbacks from the video player and applies them to the owning
 * IpcVideoFragment, reading and writing its fields directly (dataSource, playing, paused,
 * pauseRequested, lastRecordClickTime). Status and snapshot callbacks toggle the control bar's
 * buttons and hand longer UI updates to small Runnable classes built with this instance. Play type
 * changes go to the SD fragment and, outside live mode, to the activity's UI thread. Zoom restored
 * here uses the same stored key that SpecialPtzTouchListener writes.
 */
package com.garviza.video.plugin.specialvideo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.util.CoverAnimator;
import com.fenravio.libijkplayer.widget.VideoPlayer;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class IpcVideoFragmentRef implements VideoPlayer.PlayCallback {
    final IpcVideoFragment fragment;

    IpcVideoFragmentRef(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Saves the new data source on the fragment first, since the live start below reads it back
     * from fragment.dataSource. An online device starts live play with the fragment's stream type
     * and quality; an offline one shows the error view; any other online type does neither.
     */
    @Override
    public void onPlayerReady(RawMediaDataSource ds) {
        Log.w(IpcVideoFragment.TAG2, "onDataSourceChanged, ds=" + ds);
        fragment.dataSource = ds;
        // 这里判断设备是否在线，如果在线直接直播
        if (DeviceCache.getInstance().getDevice(IpcVideoFragment.getDeviceIdStatic()).getOnlineType() == OnlineType.ONLINE) {
            fragment.video_player.setPlagType(PlayType.LIVE_PLAY);
            Log.w(IpcVideoFragment.TAG2, "startLive Starting LoadTimeTag:       " + (System.currentTimeMillis() - DensityUtil.loadStartTime));
            fragment.applyDeviceQuality(fragment.device);
            // 开始直连播放，有码流设置
            fragment.video_player.startLiveWithPlayer(IpcVideoFragment.getDeviceIdStatic(), fragment.dataSource, fragment.streamType, fragment.getVideoQualityValue());
        } else if (DeviceCache.getInstance().getDevice(IpcVideoFragment.getDeviceIdStatic()).getOnlineType() == OnlineType.OFFLINE) {
            // 对于离线设备，没有码流设置
            fragment.video_player.showErrorView(fragment.getStringSafe(R.string.dev_offline), fragment.getStringSafe(R.string.check_help));
        }
        // Zoom is stored per normalized device id under the same "SCALE_" key that
        // SpecialPtzTouchListener.onPtzIdle writes, falling back to DEFAULT_SCALE; 4K devices
        // always get scale 1 whatever is stored.
        float scale = LocalFileUtil.getFloat("SCALE_" + DeviceIdUtil.normalizeId(IpcVideoFragment.getDeviceIdStatic()), com.garviza.video.plugin.c314.player.config.PlayerMode.DEFAULT_SCALE);

        if (DeviceHelper.is4KDevice(fragment.device)) {
            fragment.video_player.setScale(1);
        } else {
            fragment.video_player.setScale(scale);
        }
    }

    /**
     * Maps player status codes to fragment state. Status 0 is handled twice: the first check marks
     * playing and applies a pending pause once, then the later status == 0 branch re-enables the
     * buttons.
     */
    @Override
    public void onControlCommand(int status) {
        Log.w(IpcVideoFragment.TAG2, "onPlayerStatus status=" + status);
        if (status == 0) {
            fragment.playing = true;
            if (fragment.pauseRequested) {
                fragment.video_player.pausePlayback();
                fragment.pauseRequested = false;
            }
        }
        if (status == 2) {
            fragment.playing = false;
            fragment.cloud_not_open_stub.post(new PlayerStatusRunnable(this, status));
        } else if (status == 3) {
            // Status 3 disables the buttons through a post on the control view, and when smarthome
            // reporting is on, picks an event code from the play type: CLOUD_ALL_DAY_PLAY or
            // CLOUD_CLIPS_PLAY gives "1002", SD_PLAYTYPE gives "1003", anything else "1001".
            fragment.function_controller_view.post(new ButtonDisableRunnable(this));
            fragment.playing = false;
            if (VelravikApplication.isSmarthomeEnabled()) {
                String errcode;
                PlayType type = fragment.video_player.getPlagType();
                if (type == PlayType.CLOUD_ALL_DAY_PLAY || type == PlayType.CLOUD_CLIPS_PLAY) {
                    errcode = "1002";
                } else if (type == PlayType.SD_PLAYTYPE) {
                    errcode = "1003";
                } else {
                    errcode = "1001";
                }
                // The reported value is the milliseconds elapsed between now and the application's
                // server time.
                SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(),
                        errcode, 1, (System.currentTimeMillis() - VelravikApplication.getInstance().getServerTime()), "Play_Error");
            }
        } else if (status == 4) {
            Log.w(IpcVideoFragment.TAG2, "onPlayerStatus Play_Pause status=" + status);
            fragment.paused = true;
            // While recording, pausing is deferred to PlayerStateHandler via runOnUiReady instead
            // of pausing here.
            if (fragment.video_player.isRecording()) {
                fragment.runOnUiReady(new PlayerStateHandler(this));
            } else {
                fragment.function_controller_view.setBtnEnable(false);
                fragment.video_player.pausePlayback();
            }
        } else if (status == 5) {
            fragment.paused = false;
            fragment.playing = true;
            Log.w(IpcVideoFragment.TAG2, "onPlayerStatus Play_Resume status=" + status);

            fragment.video_player.resumeLive(true);
            fragment.function_controller_view.setBtnEnable(true);
        } else if (status == 0) {
            Log.w(IpcVideoFragment.TAG2, "onPlayerStatus Play_Resume status=" + status);
            fragment.function_controller_view.setBtnEnable(true);
        } else {
            fragment.function_controller_view.setBtnEnable(true);
        }
    }

    /**
     * Code 0 with a non-empty path: a path containing "png" counts as a photo, anything else as a
     * recording. Recordings also zero lastRecordClickTime and post RecordStatusResetTask on the
     * control view.
     */
    @Override
    public void onSnapshotTaken(int code, Bitmap bitmap, String path) {
        Log.w(IpcVideoFragment.TAG2, "code =" + code + ",path=" + path);
        if (!TextUtils.isEmpty(path) && code == 0) {
            if (path.contains("png")) {
                ToastUtil.showSuccessToast(BaseApplication.context, R.string.photo_success);
                // 封面
                if (null != bitmap) {
                    CoverAnimator.showCover(BaseApplication.context, bitmap, fragment.captureThumbRl, fragment.captureThumb, path);
                }
            } else {
                ToastUtil.showSuccessToast(BaseApplication.context, R.string.recorde_success);

                if (null != bitmap) {
                    CoverAnimator.showCover(BaseApplication.context, bitmap, fragment.captureThumbRl, fragment.captureThumb, path);
                }
                fragment.lastRecordClickTime = 0;
                fragment.function_controller_view.post(new RecordStatusResetTask(this));
            }
        } else if (code == -2) {
            if (path != null && path.contains("png")) {
                ToastUtil.showSuccessToast(BaseApplication.context, R.string.photo_success);
            } else {
                ToastUtil.showSuccessToast(BaseApplication.context, R.string.recorde_success);
                fragment.lastRecordClickTime = 0;
                fragment.function_controller_view.post(new RecordStatusResetTaskAlt(this));
            }
        }
    }

    /**
     * errorCode is not read; every call asks the fragment to start talk with false.
     */
    @Override
    public void onStatusChanged(int errorCode) {
        Log.d(IpcVideoFragment.TAG2, "handle player click talking, check permission");
        fragment.doTalk(false);
    }

    /**
     * Status 0 means online to the SD fragment and every other value maps to SLEEP.
     */
    @Override
    public void onPlayTypeStatus(int status, PlayType playType) {
        Log.w(IpcVideoFragment.TAG2, "onDeviceStatusChange status=" + status + ",playType=" + playType);
        if (null != fragment.sdFragment) {
            if (status == 0)
                fragment.sdFragment.onDeviceStateChanged(PlayerMode.DeviceOnlineState.ONLINE);
            else
                fragment.sdFragment.onDeviceStateChanged(PlayerMode.DeviceOnlineState.SLEEP);
        }

        // Live mode updates the fragment directly; online turns traffic monitoring on, otherwise
        // it is turned off and the buttons are set to the sleep state.
        if (PlayType.LIVE_PLAY == playType) {
            Log.i(IpcVideoFragment.TAG2, "onDeviceStatusChange, live mode, hide return to live");
            fragment.tv_return_to_live_fab.setVisibility(View.GONE);

            fragment.setGuardVisible(true);

            fragment.function_controller_view.setPageIndex(1);

            if (status == 0) {
                //设备在线
                fragment.setTrafficMonitor(true);
                fragment.function_controller_view.setConnectionState(PlayerMode.DeviceOnlineState.ONLINE);
            } else {
                fragment.setTrafficMonitor(false);
                fragment.function_controller_view.setConnectionState(PlayerMode.DeviceOnlineState.SLEEP);
                fragment.function_controller_view.setBtnEnable(PlayerMode.DeviceOnlineState.SLEEP);
            }
        } else {
            // This one cloud-clips status value is only logged; every other non-live change is
            // applied on the UI thread by DeviceStatusChangeTask.
            if (playType == PlayType.CLOUD_CLIPS_PLAY && status == -123456) {
                Log.w(IpcVideoFragment.TAG2, " 123456 00000 1111111");
            } else {
                fragment.activity.runOnUiThread(new DeviceStatusChangeTask(this, status, playType));
            }
        }
    }

    /**
     * For cloud play only, the offset into the selected day is createTime minus
     * dateToMillis(cloudYear, cloudMonth, cloudDay). Example: date 1,000,000 ms and createTime
     * 1,060,000 gives 60,000, passed to playCloudAtOffset; a createTime before the date gives a
     * negative offset and resets loading instead.
     */
    @Override
    public void onPlayTimeChanged(long createTime, PlayType playType) {
        if (playType == PlayType.CLOUD_ALL_DAY_PLAY || playType == PlayType.CLOUD_CLIPS_PLAY) {
            long startTime = createTime - TimeDiffUtil.dateToMillis(fragment.cloudYear, fragment.cloudMonth, fragment.cloudDay);
            Log.w(IpcVideoFragment.TAG2, "VideoPlayer onRePlayCloudAndSDVideo createTime=" + createTime + ",DateUtil.formatDate(mYear, mMonth, mDay)=" + TimeDiffUtil.dateToMillis(fragment.cloudYear, fragment.cloudMonth, fragment.cloudDay));
            Log.w(IpcVideoFragment.TAG2, "VideoPlayer onRePlayCloudAndSDVideo startTime=" + startTime + ",(mYear,mMonth,mDay)" + fragment.cloudYear + "," + fragment.cloudMonth + "," + fragment.cloudDay);
            if(startTime<0){
                fragment.video_player.startLoadingWithReset();
            }else {
                fragment.cloudFragment.playCloudAtOffset(startTime);
            }
        }
    }
}
