/*
 * Abstract fragment base for the playback test screens: it holds the show-controls, full-screen
 * and playing flags set together by setControlFlags, a pending push message that clearPushMsg
 * drops, and the playback listener. When its view is created it builds an animated loading
 * drawable from the loading48.png asset. Subclasses supply the layout id and progress handling,
 * and may override getTimeAxisView, which returns null here.
 */
package com.garviza.video.plugin.playback.test;

import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.c314.test.listener.PlaybackListener;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.github.penfeizhou.animation.apng.APNGDrawable;

public abstract class TestBaseFragment extends Fragment {
    AssetStreamLoader loadingDrawable;
    APNGDrawable apngDrawable;

    PushMsg pushMsg = null;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public abstract int getLayoutResId();

    public boolean isShowControls() {
        return this.showControls;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    public void clearPushMsg() {
        pushMsg = null;
    }


    public void setControlFlags(boolean with_Controle, boolean with_FullScreen, boolean with_playing) {
        this.showControls = with_Controle;
        this.fullScreen = with_FullScreen;
        this.playing = with_playing;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both drawables stay null until the view is created, so code reading them earlier sees
        // null.
        loadingDrawable = new AssetStreamLoader(this.getActivity(), "loading48.png");
        apngDrawable = new APNGDrawable(loadingDrawable);
        super.onViewCreated(view, savedInstanceState);
    }

    public VideoTimeAxisView getTimeAxisView() {
        // Default for screens without a time axis; callers must handle null.
        return null;
    }

    public PlaybackListener callback;

    abstract void onProgressChanged(int progress, int max, int min);

    public boolean showControls;
    public boolean fullScreen;
    public boolean playing;
    public boolean loaded;
}
