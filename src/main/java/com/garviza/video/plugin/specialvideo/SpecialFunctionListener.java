package com.garviza.video.plugin.specialvideo;

import android.os.Build;

import androidx.core.content.ContextCompat;

import com.garviza.video.plugin.c314.setting.SettingActivity;
import com.garviza.video.plugin.videoplayer.fragment.FunctionListener;
import com.zendanor.video.device.videotype.BaseVideoFragment2;
import com.zendanor.video.base.beans.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * What the function bar and the player overlay of SpecialVideoFragment1 ask of the page, carried
 * out on its player fragment, its function bar and its toggles.
 */
class SpecialFunctionListener implements FunctionListener {
    final SpecialVideoFragment1 fragment;

    SpecialFunctionListener(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleBack() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public boolean isPlaying() {
        return fragment.isPlaying();
    }

    @Override
    public boolean isRecording() {
        return fragment.isRecording();
    }

    @Override
    public boolean isTalking() {
        return fragment.isTalking();
    }

    @Override
    public boolean isVoiceOpen() {
        return fragment.functionToggles != null && fragment.functionToggles.isSoundOn();
    }

    @Override
    public void openDevice() {
        fragment.videoPlayerFragment.restartLive();
    }

    @Override
    public void openSettings() {
        SettingActivity.start(fragment.getActivity(), BaseVideoFragment2.sSavedPath);
    }

    @Override
    public void pause() {
        fragment.videoPlayerFragment.pausePlayer();
    }

    @Override
    public void prepareFloatWindow() {
        // The floating window plays the device itself, so the page's player pauses.
        fragment.videoPlayerFragment.pausePlayer();
    }

    @Override
    public void resumeMobilePlay() {
        fragment.videoPlayerFragment.startLive2();
    }

    @Override
    public void retryPlay() {
        fragment.videoPlayerFragment.restartLive();
    }

    @Override
    public void setQuality(int quality) {
        fragment.videoPlayerFragment.setQuality(quality);
    }

    @Override
    public void setTalking(boolean talking) {
        setTalk(talking);
    }

    @Override
    public void takeScreenshot() {
        fragment.videoPlayerFragment.playLocalRecord();
    }

    @Override
    public void toggleRecord() {
        // A stop posts 400006 so the page goes through the same record-stopped path as elsewhere.
        if (fragment.isRecording()) {
            fragment.videoPlayerFragment.getCurrentUrl();
            EventBus.getDefault().post(new EventBusInfo(400006, 1));
        } else {
            fragment.videoPlayerFragment.startRecording();
        }
    }

    @Override
    public void toggleVoice() {
        boolean on = !isVoiceOpen();
        fragment.functionToggles.setSoundOn(on);
        fragment.videoControlFragment.setVoiceSelected(on);
    }

    @Override
    public void addPsp(int pspId) {
        // The preset's picture is a snapshot named after its id; its event opens the name dialog.
        fragment.videoPlayerFragment.onProgress(pspId);
    }

    @Override
    public void onAddPsp(int pspId) {
        fragment.videoPlayerFragment.onProgress(pspId);
    }

    @Override
    public void openFavorite() {
        fragment.functionFragment.refreshPspAdapter();
    }

    @Override
    public void openHistory() {
        fragment.functionFragment.openCloudAndSd();
    }

    @Override
    public void openMessage() {
        fragment.functionFragment.openCloudAndSd();
    }

    @Override
    public void setTalk(boolean talking) {
        // Without the microphone permission it is asked for (code 321); the grant starts talk.
        if (talking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fragment.getContext() != null
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.RECORD_AUDIO") != 0) {
            fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 321);
            return;
        }
        fragment.videoPlayerFragment.setTalking(talking && !fragment.isTalking());
    }

    @Override
    public void startCruise() {
        fragment.functionFragment.openTimingCruise();
    }

    @Override
    public void takePhoto() {
        fragment.videoPlayerFragment.playLocalRecord();
    }
}
