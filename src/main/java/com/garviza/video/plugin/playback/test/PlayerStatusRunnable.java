/*
 * Applies one playback state, carried with its fragment in this Runnable, to the player fragment's
 * views and fields. Playing and Resume enable controls by play mode and speed. A disconnect may
 * send a host event and schedules PlayDisconnectRunnable2 after 2 s. Errors report code 2 and show
 * a retry tip. Offline marks the cached device offline. Sleep, Begin_Playing and Pause share one
 * fall-through chain. Play_End stops a recording and shows end or cloud prompts. State is read and
 * written directly on the fragment's fields, such as flipType, allDaySpeed, emmcSpeed, recordPath
 * and playErrorBefore.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class PlayerStatusRunnable implements Runnable {
    final IJKPlayerFragment fragment;
    final PlaybackStatus.PlayState status;

    PlayerStatusRunnable(IJKPlayerFragment fragment, PlaybackStatus.PlayState status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void run() {
        Log.w(fragment.tag, "videoStatus=" + status + ",mSpeedAllDay=" +
                fragment.allDaySpeed + ",mSpeedEmmc=" +  fragment.emmcSpeed +
                ",mPlayStatus.getVideoPlayType()=" + fragment.playStatus.getPlayMode());
        switch (status) {
            case Resume:
            case Playing:
                // The flip request is sent only while flipType is still null, so it is skipped
                // once the fragment holds a flip value.
                if (fragment.flipType == null) {
                    DeviceCommands.getFlip2(fragment.deviceId);
                }

                fragment.binding.playerView.setCanTouch(true);
                fragment.reportPlayEvent();
                // This branch covers the playback modes other than live (cloud and SD); live gets
                // the else branch below.
                if (fragment.playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
                    // The stop icon shows while playing, and the Pause handling below puts back
                    // icon_start.
                    fragment.binding.speakerImage.setImageResource(R.drawable.icon_stop_special);
                    fragment.setViewEnabled(fragment.binding.progressLayout, true);
                    fragment.setViewEnabled(fragment.binding.speakerImage, true);
                    // the speed menu (disabled with the controls on resume) is on at 1x of all-day cloud and SD
                    // playback, as SpeedUpdateTask leaves it (SD's 1x is emmcSpeed 2)
                    fragment.setViewEnabled(fragment.binding.errorText, fragment.playStatus.getPlayMode() == PlayType.CLOUD_ALL_DAY_PLAY && fragment.allDaySpeed == 1
                            || fragment.playStatus.getPlayMode() == PlayType.SD_PLAYTYPE && fragment.emmcSpeed == 2);
                    // Download is enabled for SD at emmcSpeed 1 or 2 (which also clears the
                    // close-device flag) and for all-day cloud only at allDaySpeed 1. Any other
                    // non-live mode always gets it. For example, SD at emmcSpeed 4 turns download
                    // off.
                    if (fragment.playStatus.getPlayMode() == PlayType.SD_PLAYTYPE) {
                        if (fragment.emmcSpeed == 2 || fragment.emmcSpeed == 1) {
                            DownloadIconStatus.getInstance().setCloseDev(false);
                            fragment.setViewEnabled(fragment.binding.downloadButton, true);
                        } else {
                            fragment.setViewEnabled(fragment.binding.downloadButton, false);
                        }
                    } else if (fragment.playStatus.getPlayMode() == PlayType.CLOUD_ALL_DAY_PLAY) {
                        if (fragment.allDaySpeed == 1) {
                            fragment.setViewEnabled(fragment.binding.downloadButton, true);
                        } else {
                            fragment.setViewEnabled(fragment.binding.downloadButton, false);
                        }
                    } else {
                        fragment.setViewEnabled(fragment.binding.downloadButton, true);
                    }
                } else {
                    // In live play the video quality is requested, and the live-only controls plus
                    // download are switched on.
                    DeviceCommands.getVideoQuality2(fragment.deviceId, true);
                    // PiP and PTZ, which setControlsVisible(false) disables on resume, are live-only
                    fragment.setViewEnabled(fragment.binding.ptzDownImage, true);
                    fragment.setViewEnabled(fragment.binding.nextImage, true);
                    fragment.setViewEnabled(fragment.binding.downloadButton, true);
                    DownloadIconStatus.getInstance().setCloseDev(false);
                    // The player is told the video is ready only while the fragment is resumed;
                    // otherwise an alarm is reported instead.
                    if (fragment.isResumed()) {
                        Log.d(fragment.tag, "onCmdSuccess, startVideo success & is resume, check audio");
                        fragment.player.onVideoReady();
                    } else {
                        Log.w(fragment.tag, "onCmdSuccess, is resumed false");
                        PeckerReporter.reportAlarm(fragment.tag + "onCmdSuccess_while_fragment_paused");
                    }
                }
                // These controls and the left panel are enabled in every mode once playing or
                // resumed.
                fragment.setViewEnabled(fragment.binding.micImage, true);
                fragment.setViewEnabled(fragment.binding.zoomInImage, true);
                fragment.setViewEnabled(fragment.binding.zoomOutImage, true);
                fragment.setViewEnabled(fragment.binding.recordImage, true);
                fragment.setViewEnabled(fragment.binding.ptzLeftImage, true);
                fragment.setViewEnabled(fragment.binding.playImage, true);
                fragment.binding.leftPanel.setVisibility(View.VISIBLE);
                // The play-type view takes its mode from the player, not from playStatus.
                fragment.viewHelper.updatePlayType(fragment.player.getPlayType());
                break;
            case Play_Disconnect:
                // For this build flavor only, a connection-close event goes to the smart-home
                // manager.
                if (VelravikApplication.isHuaweiFlavor()) {
                    // The mode is read from the registry's status for the device rather than from
                    // fragment.playStatus.
                    PlayType mPlayType1 = PlaybackStatusRegistry.getInstance()
                            .getStatus(fragment.deviceId)
                            .getPlayMode();
                    // The action id is 1002 for either cloud mode, 1003 for SD, and stays 1001 for
                    // live or any other mode.
                    String ACTION_ID = "1001";
                    if (mPlayType1 == PlayType.CLOUD_CLIPS_PLAY ||
                            mPlayType1 == PlayType.CLOUD_ALL_DAY_PLAY) {
                        ACTION_ID = "1002";
                    } else if (mPlayType1 == PlayType.SD_PLAYTYPE) {
                        ACTION_ID = "1003";
                    }
                    // The duration is the current wall-clock milliseconds minus the application's
                    // getServerTime() value.
                    long duration = System.currentTimeMillis() - VelravikApplication.get()
                            .getServerTime();
                    SmarthomeManager2.getInstance(VelravikApplication.get().getAppSecret())
                            .pluginEvent(VelravikApplication.get().getPluginKey(), ACTION_ID, 2,
                                    duration, "CONNECT_CLOSE");
                }
                // Further handling runs 2000 ms later in PlayDisconnectRunnable2, which is given
                // this runnable to reach the fragment and state.
                fragment.handler.postDelayed(new PlayDisconnectRunnable2(this), 2000);
                break;
            case Play_Error:
                // The network type is only logged, and the same tip follows whatever its value.
                NetType2 netType = NetTypeUtil.getNetType(fragment.getContext());
                Log.w(fragment.tag, "Play_Error netType=" + netType);
                // The play error is reported to the host with code 2, then the no-network tip shows.
                fragment.reportPlayError(2);
                fragment.showTip(fragment.getContext().getString(R.string.no_net2),
                        fragment.getContext().getString(R.string.garviza_ijk_retry));
                break;
            case Play_Offline:
                Log.w(fragment.tag, "Play_Offline");
                // The cached device may be absent; then only the speed display is reset.
                Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
                if (device != null) {
                    // Marking the cached device OFFLINE lets other readers of DeviceCache see the
                    // new state.
                    device.setOnlineType(OnlineType.OFFLINE);
                }
                // The rate text is zeroed before it is hidden, so it does not keep the last
                // figures.
                fragment.binding.countText.setText(" 0Kb/s  0fps");
                fragment.binding.countText.setVisibility(View.GONE);
                fragment.binding.speedLayout.setVisibility(View.INVISIBLE);
                break;
            case Play_Device_Sleep:
                fragment.binding.countText.setText(" 0Kb/s  0fps");
                fragment.binding.countText.setVisibility(View.GONE);
                fragment.binding.speedLayout.setVisibility(View.INVISIBLE);
                fragment.binding.loadingLayout.setVisibility(View.GONE);
                fragment.binding.playerView.resetView();
                // Playback is stopped only when a player exists, and the close-device flag is then
                // set; later Playing states or a wake clear it.
                if (fragment.player != null) {
                    fragment.player.stopPlayback();
                }
                DownloadIconStatus.getInstance().setCloseDev(true);
                // falls through to the Begin_Playing and Pause handling
            case Begin_Playing:
                Log.w(fragment.tag, "Begin_Playing");
                fragment.binding.playerView.resetView();
                fragment.viewHelper.hidePlayTypeView();
                fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
                fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
                // falls through
            case Pause:
                // Only outside live play do pause, sleep and begin-playing swap in the start icon
                // and disable download, mic and zoom-in. In live play these controls keep their
                // state.
                if (fragment.playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
                    fragment.binding.speakerImage.setImageResource(R.drawable.icon_start);
                    fragment.setViewEnabled(fragment.binding.downloadButton, false);
                    fragment.setViewEnabled(fragment.binding.micImage, false);
                    fragment.setViewEnabled(fragment.binding.zoomInImage, false);
                }
                break;
            // When the device wakes, live play restarts with startLive(true) and the close-device
            // flag is cleared, but only if a player exists.
            case Play_Device_Opened_Sleep:
                if (fragment.player != null) {
                    Log.w(fragment.tag, "Play_Device_Opened_Sleep startLive");
                    DownloadIconStatus.getInstance().setCloseDev(false);
                    fragment.player.startLive(true);
                }
                break;
            case Play_End:
                String playEnd;
                // A running recording (the voice-enabled flag, as in onPause) is stopped before the
                // early return, so its path is kept even after an earlier error.
                if (fragment.playStatus.isVoiceEnabled()) {
                    fragment.recordPath = fragment.player.stopRecord2();
                }
                // After an earlier play error the state changes nothing more; only the recording
                // stop above has run.
                if (fragment.playErrorBefore) {
                    return;
                }
                fragment.setViewEnabled(fragment.binding.speakerImage, false);
                fragment.setViewEnabled(fragment.binding.downloadButton, false);
                fragment.setViewEnabled(fragment.binding.micImage, false);
                fragment.setViewEnabled(fragment.binding.zoomInImage, false);
                // The end-of-video layouts and tips apply only to cloud playback, judged by the
                // player's play type. SD and live endings only disable the four controls.
                if (fragment.player.getPlayType() == PlayType.CLOUD_ALL_DAY_PLAY ||
                        fragment.player.getPlayType() == PlayType.CLOUD_CLIPS_PLAY) {
                    fragment.binding.loadingLayout.setVisibility(View.GONE);
                    fragment.binding.cloudEventLayout.setVisibility(View.GONE);
                    fragment.binding.cloudTimeLayout.setVisibility(View.GONE);
                    Log.i(fragment.tag, "VelravikApplication.get().getDeviceCloudInfo(mDeviceId)" +
                            ".isOpened()" +
                            "=" + VelravikApplication.get().getDeviceCloudInfo(fragment.deviceId).isOpened());
                    // The owner of a device with cloud opened gets the replay tip, and the control
                    // bar is hidden.
                    if (VelravikApplication.get().getDeviceCloudInfo(fragment.deviceId).isOpened() &&
                            ProductFeature.get().isOwnerDevice()) {
                        fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
                        fragment.showTip(fragment.getString(R.string.garviza_ijk_video_play_end),
                                fragment.getString(R.string.garviza_ijk_replay_video));
                    } else {
                        Log.i(fragment.tag, "onPlayerStatus, no cloud, isMy");
                        // Without opened cloud, an owner sees the control bar with its
                        // cloud-not-open view. Other users get the end tip with a replay label,
                        // and no control bar.
                        if (ProductFeature.get().isOwnerDevice()) {
                            if (status == PlaybackStatus.PlayState.Play_with_noSign) {
                                fragment.binding.controlBar.getRoot().setVisibility(View.VISIBLE);
                                fragment.binding.controlBar.tvCloudNotOpen.setVisibility(View.GONE);
                                fragment.binding.controlBar.llCloudExpired.setVisibility(View.VISIBLE);
                            } else {
                                fragment.binding.controlBar.getRoot().setVisibility(View.VISIBLE);
                                fragment.binding.controlBar.tvCloudNotOpen.setVisibility(View.VISIBLE);
                                fragment.binding.controlBar.llCloudExpired.setVisibility(View.GONE);
                            }
                        } else {
                            if (status == PlaybackStatus.PlayState.Play_with_noSign) {
                                fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
                                playEnd = "";
                                fragment.showTip(fragment.getString(R.string.no_record_already),
                                        playEnd);
                            } else {
                                fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
                                playEnd = fragment.getString(R.string.garviza_ijk_replay_video);
                                fragment.showTip(fragment.getString(R.string.garviza_ijk_video_play_end),
                                        playEnd);
                            }
                        }
                    }
                }
                break;
            // States not listed here are ignored.
            default:
        }
    }
}
