/*
 * Plays one local recording. newInstance keeps the device id, play mode and file path.
 * onCreateView binds the views, sets up the presenter, starts the default play, then hands the
 * presenter the path and calls prepare and then refresh. onPause resets the presenter each time
 * the fragment pauses. When the video ends or fails to start, the hosting activity is finished;
 * the remaining callbacks have empty bodies.
 */
package com.zendanor.video.device.videotype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;
import com.velravik.player.listener.PlayState;
import com.zendanor.video.device.params.DeviceCategory;

import butterknife.ButterKnife;

/**
 * Plays one local recording (an MP4 that the cloud and SD page saved) in the page's player.
 */
public class LocalRecordFragment extends BaseVideoFragment {
    /**
     * Set only by newInstance and passed to the presenter in onCreateView.
     */
    String filePath;

    public static LocalRecordFragment newInstance(String deviceId, DeviceCategory category, String filePath) {
        LocalRecordFragment fragment = new LocalRecordFragment();
        fragment.setDeviceId(deviceId);
        fragment.setPlayMode(category);
        fragment.filePath = filePath;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_record, container, false);
        ButterKnife.bind(this, rootView);
        initPresenter();
        startDefaultPlay();
        // Runs after initPresenter and startDefaultPlay, in the order path, prepare, refresh.
        playPresenter.setPath(filePath);
        playPresenter.prepare();
        playPresenter.refresh();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reset follows super.onPause on every pause of this fragment.
        playPresenter.reset();
    }

    /** The recording has played to its end: the page closes, as a played alarm record's does. */
    @Override
    public void onVideoEnded() {
        // getActivity is null once the fragment is detached, so finishing is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The file does not play (missing or unreadable): the page closes. */
    @Override
    public void onVideoStartFailed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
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
