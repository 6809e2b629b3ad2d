package com.garviza.video.plugin.four;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.tos.TermsPresenter;

/**
 * Four-screen live view opened by SpecialVideoFourActivity.start(): the screen of
 * SpecialVideoFourGDFragment, whose device list taps check the terms of the tapped device first and
 * close a playing one through its own listeners.
 */
public class SpecialVideoFourFragment extends SpecialVideoFourGDFragment {
    TermsPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = playerPresenter;
        deviceListAdapter.setOnItemClickListener(new DeviceItemClickListener(this));
        deviceListAdapter.setOnDeviceClickListener(new SpecialVideoFourDeviceClickListener(this));
        return view;
    }

    public static SpecialVideoFourFragment newInstance(String devId, DeviceCategory playMode) {
        SpecialVideoFourFragment fragment = new SpecialVideoFourFragment();
        fragment.setDeviceId(devId);
        fragment.setPlayMode(playMode);
        fragment.loadSelectedDevices();
        fragment.setUserVisible(true);
        return fragment;
    }
}
