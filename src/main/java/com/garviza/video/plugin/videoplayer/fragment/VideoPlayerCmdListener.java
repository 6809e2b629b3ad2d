/*
 * Reacts to the outcome of device commands sent through the player. The first callback handles
 * failed commands and the second handles successful ones, and both dispatch on the command's enum
 * ordinal. Most results become toasts or EventBus events with numeric ids, and some also update
 * fragment fields or static fields of VideoPlayerFragment. A failed START_LIVE is retried through
 * startLive2 while the network is up, the fragment is resumed and pageIndex is below 4, and a
 * START_LIVE success resets pageIndex to 0. A SET_QUALITY success saves the chosen quality per
 * device in the VIDEO_CONFIG preferences.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.zip.NetworkType;
import com.garviza.video.plugin.c314.zip.NetworkUtil;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.MediaPlayerController;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import org.greenrobot.eventbus.EventBus;

class VideoPlayerCmdListener implements PlayerStateListener {
    final VideoPlayerFragment fragment;

    VideoPlayerCmdListener(VideoPlayerFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand cmd, Object data) {
        Log.w(VideoPlayerFragment.TAG, "OnFail cmd = " + cmd + ",object=" + data);
        // Each case matches an ordinal of DeviceCommand, so reordering that enum changes which
        // branch runs without any compile error.
        switch (cmd.ordinal()) {
            case 24: { // SET_QUALITY
                // A failed quality change only shows a toast; no event is posted.
                ToastUtil.showToast(BaseApplication.context, R.string.set_quality_fail);
                return;
            }
            case 0: { // START_LIVE
                // Gives up when the network type is NOME, the fragment is not resumed, or
                // pageIndex has reached 4; otherwise it retries. Starting from 0, the first four
                // failures retry and the fifth gives up.
                if (NetworkType.NOME == NetworkUtil.getNetworkType2(BaseApplication.context)
                        || !fragment.resumed || fragment.pageIndex >= 4) {
                    // Passing null drops every pending callback and message on the UI handler
                    // before the failure is reported.
                    fragment.uiHandler.removeCallbacksAndMessages(null);
                    // Error 20180 posts event 200000, which the log marks as the device being off.
                    // Any other value, including non-Integer data, posts event 400000.
                    if (data instanceof Integer && ((Integer) data).intValue() == 20180) {
                        EventBus.getDefault().post(
                                new EventBusInfo(200000, Integer.valueOf(1)));
                        Log.i(VideoPlayerFragment.TAG, "start video failed, device is off");
                    } else {
                        Log.e(VideoPlayerFragment.TAG, "start video failed, no more retry");
                        EventBus.getDefault().post(
                                new EventBusInfo(400000, Integer.valueOf(1)));
                    }
                    // When isHuaweiFlavor is true, the failure is also reported as plugin event
                    // "1001" with status 1 and the time elapsed since getLoginTime.
                    if (VelravikApplication.isHuaweiFlavor()) {
                        long duration = (System.currentTimeMillis()
                                - VelravikApplication.getInstance().getLoginTime());
                        SmarthomeManager2.getInstance(
                                VelravikApplication.getInstance().getAppSecret()).pluginEvent(
                                VelravikApplication.getInstance().getPluginKey(), "1001", 1, duration,
                                "START_LIVE Error");
                    }
                    // Resetting here gives the next START_LIVE a fresh retry count.
                    fragment.pageIndex = 0;
                    return;
                }
                Log.e(VideoPlayerFragment.TAG, "start video failed, current is resumed, retry");
                // The counter rises before the retry. For example, a failure at pageIndex 3 raises
                // it to 4 and retries, and the next failure then gives up.
                fragment.pageIndex++;
                fragment.startLive2();
                return;
            }
            case 8: {
                // data is cast without a type check, so this branch expects an Integer error code.
                // Only 20185 and 20184 show the calibrating toast.
                Integer error = (Integer) data;
                if (error.intValue() == 20185 || error.intValue() == 20184) {
                    ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
                }
                return;
            }
            case 9: {
                // This branch also expects Integer data. Codes 20182 and 20181 show the not_turn
                // toast, and other codes are ignored.
                Integer error = (Integer) data;
                if (error.intValue() == 20182 || error.intValue() == 20181) {
                    ToastUtil.showToast(BaseApplication.context, R.string.not_turn);
                }
                return;
            }
            case 6: { // START_TALK
                // Error 20181 asks the user to retry talking and every other code shows the
                // generic failure. In both cases event -300001 is posted.
                if (((Integer) data).intValue() == 20181) {
                    ToastUtil.showToast(BaseApplication.context, R.string.talking_retry);
                } else {
                    ToastUtil.showToast(BaseApplication.context, R.string.open_talk_fail);
                }
                EventBus.getDefault().post(
                        new EventBusInfo(-300001, Integer.valueOf(1)));
                return;
            }
            case 7: {
                ToastUtil.showToast(BaseApplication.context, R.string.close_talk_fail);
                // Failure events are the negatives of the success ids: -300002 here matches 300002
                // posted on success for the same ordinal.
                EventBus.getDefault().post(
                        new EventBusInfo(-300002, Integer.valueOf(1)));
                return;
            }
            case 16: { // GET_SENSOR_MODE
                // A GET_SENSOR_MODE failure is only logged, with no user feedback.
                Log.e(VideoPlayerFragment.TAG, "GET_SENSOR_MODE failed");
                return;
            }
            case 13: {
                ToastUtil.showToast(BaseApplication.context, R.string.timeout);
                return;
            }
            case 14:
            case 15: {
                // Ordinals 14 and 15 share this branch. It only reports plugin event "1003" with
                // detail "-40004" when isHuaweiFlavor is true, and does nothing otherwise.
                if (VelravikApplication.isHuaweiFlavor()) {
                    long duration = (System.currentTimeMillis()
                            - VelravikApplication.getInstance().getLoginTime());
                    SmarthomeManager2.getInstance(
                            VelravikApplication.getInstance().getAppSecret()).pluginEvent(
                            VelravikApplication.getInstance().getPluginKey(), "1003", 1, duration, "-40004");
                }
                return;
            }
            default:
                // Any other ordinal is only logged above.
                break;
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand cmd, Object data) {
        Log.w(VideoPlayerFragment.TAG, "onCmdSuccess cmd = " + cmd + ",object=" + data);
        // Successful commands use the same ordinal dispatch as failures, so the same case numbers
        // refer to the same commands.
        switch (cmd.ordinal()) {
            case 3: {
                EventBus.getDefault().post(
                        new EventBusInfo(-1, Integer.valueOf(1)));
                break;
            }
            case 0: { // START_LIVE
                Log.d(VideoPlayerFragment.TAG, "onCmdSuccess(),START_LIVE");
                // A success clears the retry counter that the failure path increments.
                fragment.pageIndex = 0;
                if (VelravikApplication.isHuaweiFlavor()) {
                    long duration = (System.currentTimeMillis()
                            - VelravikApplication.getInstance().getLoginTime());
                    // This mirrors the failure report: the same event "1001", but with status 0
                    // and detail "0".
                    SmarthomeManager2.getInstance(
                            VelravikApplication.getInstance().getAppSecret()).pluginEvent(
                            VelravikApplication.getInstance().getPluginKey(), "1001", 0, duration, "0");
                }
                // Audio enabling and cache clearing are both keyed by the static sSavedPath, not
                // by anything in data; event 400001 is posted only after both.
                MediaPlayerController.getInstance(fragment.getContext()).setDeviceAudioEnabled(
                        VideoPlayerFragment.sSavedPath, true);
                MediaPlayerController.getInstance(fragment.getContext()).clearDeviceCache(
                        VideoPlayerFragment.sSavedPath);
                EventBus.getDefault().post(
                        new EventBusInfo(400001, Integer.valueOf(1)));
                break;
            }
            case 2: {
                EventBus.getDefault().post(
                        new EventBusInfo(400002, Integer.valueOf(1)));
                break;
            }
            case 6: { // START_TALK
                Log.d(VideoPlayerFragment.TAG, "START_TALK");
                EventBus.getDefault().post(
                        new EventBusInfo(300001, Integer.valueOf(1)));
                break;
            }
            case 7: {
                EventBus.getDefault().post(
                        new EventBusInfo(300002, Integer.valueOf(1)));
                break;
            }
            case 13: {
                // A Boolean false posts VideoPlayerReplayTask; true or any non-Boolean data posts
                // nothing.
                if (data instanceof Boolean) {
                    boolean success = ((Boolean) data).booleanValue();
                    if (!success) {
                        // A Handler on the main looper runs the task on the UI thread, whatever
                        // thread this callback arrives on.
                        new Handler(Looper.getMainLooper()).post(new VideoPlayerReplayTask(this));
                        return;
                    } else {
                        return;
                    }
                }
                break;
            }
            case 4: {
                EventBus.getDefault().post(
                        new EventBusInfo(300003, Integer.valueOf(1)));
                // talking and sDebugEnabled are set together here, and case 5 clears both.
                fragment.playerController.talking = true;
                VideoPlayerFragment.sDebugEnabled = true;
                break;
            }
            case 5: {
                EventBus.getDefault().post(
                        new EventBusInfo(300004, Integer.valueOf(1)));
                // Audio is stopped asynchronously before both flags are cleared.
                AudioControlManager.getInstance().stopAsync();
                fragment.playerController.talking = false;
                VideoPlayerFragment.sDebugEnabled = false;
                break;
            }
            case 11: {
                // data is cast to FlipType without a check and stored statically. It is then
                // copied into the cached device for sSavedPath when that device exists; a missing
                // device skips the copy.
                VideoPlayerFragment.sFlipType = (FlipType) data;
                Log.d(VideoPlayerFragment.TAG,
                        "get filp result:" + VideoPlayerFragment.sFlipType.toString());
                Device device = DeviceCache.getInstance().getDevice(VideoPlayerFragment.sSavedPath);
                if (device != null) {
                    device.currentFlipState = VideoPlayerFragment.sFlipType;
                }
                break;
            }
            case 24: { // SET_QUALITY
                // The cast unboxes data, so it must be a non-null Integer. Event 400011 carries
                // the quality before it is saved.
                int quality = (int) data;
                Log.d(VideoPlayerFragment.TAG, "onCmdSuccess(),SET_QUALITY");
                EventBus.getDefault().post(
                        new EventBusInfo(400011, Integer.valueOf(quality)));
                // The quality is saved under DeviceIdUtil.getKey(sSavedPath) in the private
                // VIDEO_CONFIG preferences, and apply writes it asynchronously.
                android.content.SharedPreferences.Editor editor = VelravikApplication.getInstance()
                        .getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .edit();
                editor.putInt(DeviceIdUtil.getKey(VideoPlayerFragment.sSavedPath), quality);
                editor.apply();
                break;
            }
            case 25: {
                // An Integer quality read back is sent to the device again with
                // setVideoQualityOnly and false. Event 400012 is posted with data in every case,
                // even when data is not an Integer.
                if (data instanceof Integer) {
                    Log.d(VideoPlayerFragment.TAG, "GetQuality success, set to device, q=" + data);
                    DeviceCommands.setVideoQualityOnly(VideoPlayerFragment.sSavedPath,
                            ((Integer) data).intValue(), false);
                }
                EventBus.getDefault().post(
                        new EventBusInfo(400012, data));
                break;
            }
            default:
                break;
        }
    }
}
