/*
 * Implements the video control callback for SpecialVideoFragment1 by routing each control event to
 * the fragment's player, control and function sub-fragments and presenters. Actions that leave or
 * change playback are wrapped in small action objects and passed to fragment.checkRecordingThen,
 * which decides when they run. These are stop, settings, messages, playback record, reload, and
 * back when launch mode is not 2. Recording, talking and sound state come from
 * fragment.functionToggles; this handler keeps no state of its own. checkOnlineState starts an
 * asynchronous online-info query whose result goes to DeviceOnlineInfoSubscriber or
 * OnlineInfoErrorHandler.
 */
package com.garviza.video.plugin.specialvideo;

import android.os.Build;

import androidx.core.content.ContextCompat;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.videoplayer.fragment.VideoControlCallback;
import com.velravik.sdk.Velravik;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class FragmentActionHandler implements VideoControlCallback {

    final SpecialVideoFragment1 fragment;

    FragmentActionHandler(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQualitySelected(int quality) {
        // The player fragment is null-checked here and in onClickNotify, while onClickPause,
        // onStartLive and the other player calls assume it exists.
        if (this.fragment.videoPlayerFragment != null) {
            this.fragment.videoPlayerFragment.setQuality(quality);
        }
    }

    @Override
    public void onLoadDeviceInfo() {
        if (this.fragment.devStatusPresenter != null) {
            // Status is requested for the static sSavedPath, the same value that checkOnlineState
            // puts into its query list.
            this.fragment.devStatusPresenter.getDevStatus(SpecialVideoFragment1.sSavedPath);
        }
    }

    @Override
    public void onClickPause() {
        this.fragment.videoPlayerFragment.pausePlayer();
    }

    /**
     * Cloud, SD record, alarm, PTZ and full-screen clicks are accepted here but have empty bodies.
     */
    @Override
    public void onClickCloud() {
    }

    @Override
    public void onClickPlaybackStop() {
        // The stop is not done directly: a PlaybackStopAction holding this handler goes to
        // checkRecordingThen, and the settings, message, playback record, reload and back actions
        // follow the same pattern.
        this.fragment.checkRecordingThen(new PlaybackStopAction(this));
    }

    @Override
    public void onClickSdRecord() {
    }

    @Override
    public void onDisableButtons() {
        this.fragment.videoControlFragment.setBtnEnable(false);
    }

    @Override
    public void onClickSetting() {
        this.fragment.checkRecordingThen(new SettingOpenAction(this));
    }

    @Override
    public void onClickAlarm() {
    }

    @Override
    public void onClickMessage() {
        this.fragment.checkRecordingThen(new FragmentCallback(this));
    }

    @Override
    public void onClickPtz() {
    }

    @Override
    public void onStartLive() {
        this.fragment.videoPlayerFragment.startLive2();
    }

    @Override
    public void onClickFullScreen() {
    }

    @Override
    public void onClickTalk(boolean talking) {
        Log.i("SpecialVideoFragment1", "clickTalk,hasShareTalkPermission:" + this.fragment.hasShareTalkPermission);
        // Only the FenraVio flavor checks share talk permission. Other flavors go straight to the
        // mic checks.
        if (VelravikApplication.isFenraVioFlavor() && !this.fragment.hasShareTalkPermission) {
            ToastUtil.showToast(this.fragment.getActivity(), R.string.no_share_talk_permission);
            return;
        }
        // The log shows the state talking will switch to, which is the negation of the current
        // isTalking value.
        Log.d("SpecialVideoFragment1", "onClickTalk(),setTalking:" + (!this.fragment.functionToggles.isTalking()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, checkSelfPermission returns PERMISSION_GRANTED, which is 0,
            // only when the permission is held. Any other value makes the method request
            // RECORD_AUDIO with request code 321 and return without toggling talk.
            if (ContextCompat.checkSelfPermission(this.fragment.activity, "android.permission.RECORD_AUDIO") != 0) {
                this.fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 321);
                return;
            }
        }
        if (this.fragment.isAudioRecordSupported()) {
            // The two UI setters receive the current talking flag and the player receives its
            // negation. For example, while not talking, the UI gets false and the player gets
            // setTalking(true).
            this.fragment.functionFragment.setTalkState(this.fragment.functionToggles.isTalking(), false);
            this.fragment.videoControlFragment.setTalkingUi(this.fragment.functionToggles.isTalking(), false);
            this.fragment.videoPlayerFragment.setTalking(!this.fragment.functionToggles.isTalking());
            return;
        }
        // Reached only when isAudioRecordSupported returns false; the toast uses the application
        // context, not the activity.
        ToastUtil.showToast(BaseApplication.appContext, R.string.mic_is_started);
    }

    @Override
    public void onGetPspImage(int position) {
        Log.d("SpecialVideoFragment1", "getImageForPsp()");
        this.fragment.videoPlayerFragment.onProgress(position);
    }

    @Override
    public void onCancelLoad() {
        this.fragment.videoPlayerFragment.cancelLoad();
    }

    @Override
    public boolean isRecording() {
        return this.fragment.functionToggles.isRecording();
    }

    @Override
    public boolean isTalking() {
        return this.fragment.functionToggles.isTalking();
    }

    @Override
    public void onClickBack() {
        // Launch mode 2 goes straight to the activity's back handling and skips the recording
        // check.
        if (this.fragment.launchMode == 2) {
            this.fragment.activity.onBackPressed();
        } else {
            this.fragment.checkRecordingThen(new PlaybackBackAction(this));
        }
    }

    @Override
    public void onClickRecord() {
        // When recording is disabled the click does nothing.
        if (this.fragment.isRecordDisabled()) {
        } else if (this.fragment.functionToggles.isRecording()) {
            String currentUrl = this.fragment.videoPlayerFragment.getCurrentUrl();
            // While recording, the stop is requested through an EventBus post of code 400006 with
            // value 1 instead of a direct player call. The capture thumbnail is shown only when
            // the player has a current URL.
            EventBus.getDefault().post(new EventBusInfo(400006, 1));
            if (currentUrl != null) {
                this.fragment.showCaptureThumb(currentUrl, true);
            }
        } else {
            this.fragment.videoPlayerFragment.startRecording();
        }
    }

    @Override
    public void onClickNotify() {
        if (this.fragment.videoPlayerFragment != null) {
            // Passes the inverse of functionToggles.isSoundOn, so each click requests the opposite
            // of the current sound state.
            this.fragment.videoPlayerFragment.setNotified(!this.fragment.functionToggles.isSoundOn());
        }
    }

    @Override
    public void onClickLocalRecord() {
        this.fragment.videoPlayerFragment.playLocalRecord();
    }

    @Override
    public boolean isNotified() {
        // Reports the same sound flag that onClickNotify inverts.
        return this.fragment.functionToggles.isSoundOn();
    }

    @Override
    public void onClickPlaybackRecord() {
        this.fragment.checkRecordingThen(new PlaybackRecordAction(this));
    }

    @Override
    public void onClickReload() {
        this.fragment.checkRecordingThen(new PlaybackReloadAction(this));
    }

    @Override
    public void checkOnlineState() {
        // The query list holds exactly one entry, the saved device path.
        List<String> deviceUuids = new ArrayList<>();
        deviceUuids.add(SpecialVideoFragment1.sSavedPath);
        // Query id 1234565; work is subscribed on Schedulers.io() and results are observed on AndroidSchedulers.mainThread().
        // Success and error go to the two handlers in this package.
        Velravik.get().getSuspendService().getDeviceOnlineInfo(1234565, deviceUuids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceOnlineInfoSubscriber(this), new OnlineInfoErrorHandler(this));
    }
}
