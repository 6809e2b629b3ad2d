/*
 * Shows a camera's live video on top of BaseVideoFragment. onCreateView inflates the layout, binds
 * views through ButterKnife, sets up the presenter, starts the default play and registers the
 * screenshot receiver; onDestroyView unregisters it. A saved screenshot's path comes back through
 * showMessage, which reveals the preview, and tapping the preview hands that one picture to the
 * gallery through the application's shared media list. The record and talk buttons each flip a
 * local flag, mirror it in the button's selected state, then call the base class action. Every
 * other player and presenter callback here has an empty body.
 */
package com.zendanor.video.device.videotype;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;
import com.velravik.player.listener.PlayState;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.localfile.GalleryExplore;

import java.io.File;
import java.util.LinkedList;

import app.VelravikApplication;
import butterknife.ButterKnife;

/**
 * Live video of one camera in the page's player, with screenshot (and its preview, which opens
 * the picture), recording, talk, full screen, and the cellular tip's close button.
 */
public class LiveVideoFragment extends BaseVideoFragment {
    /**
     * Set by LiveVideoFragment_ViewBinding and set back to null by its unbind, so it is usable
     * only while the view is bound.
     */
    View screenshotRl;
    View mobileTipRl;
    /**
     * Holds the last screenshot's path; while it is null, tapping the preview only hides it.
     */
    String screenshotPath;
    /**
     * Each flag flips on every tap of its button before the base action runs.
     */
    boolean recording;
    boolean talking;

    public static LiveVideoFragment newInstance(String deviceId, DeviceCategory category) {
        LiveVideoFragment fragment = new LiveVideoFragment();
        fragment.setDeviceId(deviceId);
        fragment.setPlayMode(category);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the inherited rootView field rather than a local.
        rootView = inflater.inflate(R.layout.fragment_live_video, container, false);
        ButterKnife.bind(this, rootView);
        initPresenter();
        startDefaultPlay();
        // Registered once per created view; onDestroyView unregisters it before calling
        // super.onDestroyView.
        registerScreenShotReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unregisterScreenShotReceiver();
        super.onDestroyView();
    }

    public void onClickScreenShot(View view) {
        stopPlayback2();
    }

    /** A saved screenshot shows its preview; the receiver reports its path here. */
    @Override
    public void showMessage(String message) {
        // The message is used as the screenshot's file path, not as display text.
        screenshotPath = message;
        screenshotRl.setVisibility(View.VISIBLE);
    }

    void onClickShotImage() {
        // The preview hides on every tap, even when there is no path to open.
        screenshotRl.setVisibility(View.GONE);
        if (screenshotPath == null) {
            return;
        }
        // A fresh list replaces whatever the application held, so the gallery gets exactly this
        // picture at index 0, which the extra below points to.
        VelravikApplication.mediaList = new LinkedList<>();
        Media media = new Media(Uri.fromFile(new File(screenshotPath)));
        media.setMediaType(MediaType.IMAGE);
        VelravikApplication.mediaList.addFirst(media);
        Intent intent = new Intent(getContext(), GalleryExplore.class);
        intent.putExtra("currentPlayingIndex", 0);
        startActivity(intent);
    }

    public void onClickRecord(View view) {
        recording = !recording;
        // Selected state follows the flag, so after one tap the button shows selected, and after
        // two it does not.
        view.setSelected(recording);
        onClickRecord();
    }

    public void onClickTalk(View view) {
        talking = !talking;
        view.setSelected(talking);
        onClickTalk();
    }

    public void onClickFullscreen(View view) {
        // Requests landscape on the hosting activity; nothing in this class switches back.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    void onClickCancleNotify() {
        mobileTipRl.setVisibility(View.GONE);
    }

    @Override
    public void onVideoEnded() {
    }

    @Override
    public void onVideoStartFailed() {
    }

    @Override
    public void onVideoRunning() {
    }

    @Override
    public void showOptions(int type, String[] items) {
    }

    @Override
    public void showFileWithPath(PlayState state, String path) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void onResult(String msg, int action_id) {
    }

    @Override
    public void onClear() {
    }
}
